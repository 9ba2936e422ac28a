package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Supplies the LoadModeViewModel that ScreenFactory uses; each get() returns a new instance.
 */
public final class LifecycleScopeFactory implements e_2<LoadModeViewModel> {
  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public LifecycleScopeFactory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleScopeFactory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Lifecycle first, scope second here, unlike the scope-first factories beside it.
   */
  public static LoadModeViewModel newInstance(m_2 lifecycle, p0_2 scope) {
    return new LoadModeViewModel(lifecycle, scope);
  }

  @Override
  public LoadModeViewModel get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
