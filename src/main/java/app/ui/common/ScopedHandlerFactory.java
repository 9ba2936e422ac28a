package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds an ActionViewModel from a coroutine scope and a lifecycle, resolving both on every get().
 */
public final class ScopedHandlerFactory implements e_2<ActionViewModel> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public ScopedHandlerFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScopedHandlerFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new ScopedHandlerFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Scope first, lifecycle second, the same order as the other scope-first factories.
   */
  public static ActionViewModel newInstance(p0_2 scope, m_2 lifecycle) {
    return new ActionViewModel(scope, lifecycle);
  }

  @Override
  public ActionViewModel get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
