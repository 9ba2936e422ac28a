package app.ui.common;

import androidx.lifecycle.m_2;
import bh.e_2;
import kh.a_2;
import kotlinx.coroutines.p0_2;

/**
 * Builds a LocationSelectionViewModel; it takes the lifecycle before the scope, so the two
 * provider fields are read in that order.
 */
public final class ViewModelLifecycleFactory implements e_2<LocationSelectionViewModel> {
  private final a_2<androidx.lifecycle.m_2> lifecycleProvider;

  private final a_2<p0_2> scopeProvider;

  public ViewModelLifecycleFactory(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ViewModelLifecycleFactory create(a_2<m_2> lifecycleProvider,
      a_2<p0_2> scopeProvider) {
    return new ViewModelLifecycleFactory(lifecycleProvider, scopeProvider);
  }

  public static LocationSelectionViewModel newInstance(m_2 lifecycle, p0_2 scope) {
    return new LocationSelectionViewModel(lifecycle, scope);
  }

  @Override
  public LocationSelectionViewModel get() {
    // Both providers are resolved on each call, giving a new view model per get().
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
