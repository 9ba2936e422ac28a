package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Supplies the ShowModeViewModel that RouterFactory and OptionalRouterFactory take through their
 * providers; each get() here creates a new one.
 */
public final class LifecycleCoroutineFactory implements e_2<ShowModeViewModel> {
  private final a_2<p0_2> scopeProvider;

  private final a_2<m_2> lifecycleProvider;

  public LifecycleCoroutineFactory(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static LifecycleCoroutineFactory create(a_2<p0_2> scopeProvider,
      a_2<m_2> lifecycleProvider) {
    return new LifecycleCoroutineFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Scope first, lifecycle second, the same order as MessageRelay.
   */
  public static ShowModeViewModel newInstance(p0_2 scope, m_2 lifecycle) {
    return new ShowModeViewModel(scope, lifecycle);
  }

  @Override
  public ShowModeViewModel get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
