package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds a CheckInViewModel from a coroutine scope and a lifecycle, resolving both on every get().
 */
public final class ScopedLoaderFactory implements e_2<CheckInViewModel> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ScopedLoaderFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedLoaderFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new ScopedLoaderFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Scope first, lifecycle second; swapping them would not compile, since the types differ.
   */
  public static CheckInViewModel newInstance(p0_2 scope, m_2 lifecycle) {
    return new CheckInViewModel(scope, lifecycle);
  }

  @Override
  public CheckInViewModel get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
