package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Every get() returns a fresh VisibilityRelay built from the current lifecycle and scope.
 */
public final class ViewModelScopeFactory implements e_2<VisibilityRelay> {
  private final a_2<m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public ViewModelScopeFactory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ViewModelScopeFactory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new ViewModelScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Lifecycle comes first and scope second here, the reverse of the MessageRelay and ViewModel
   * factories that take scope first.
   */
  public static VisibilityRelay newInstance(m_2 lifecycle, p0_2 scope) {
    return new VisibilityRelay(lifecycle, scope);
  }

  @Override
  public VisibilityRelay get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
