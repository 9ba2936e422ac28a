package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds a ScopedStore from a coroutine scope and a lifecycle; each get() makes a new store.
 */
public final class ScopedStoreFactory implements e_2<ScopedStore> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ScopedStoreFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedStoreFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new ScopedStoreFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Scope first, lifecycle second, matching the ScopedStore constructor.
   */
  public static ScopedStore newInstance(p0_2 scope, m_2 lifecycle) {
    return new ScopedStore(scope, lifecycle);
  }

  @Override
  public ScopedStore get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
