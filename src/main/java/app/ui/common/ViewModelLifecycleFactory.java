package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a LocationSelectionViewModel; it takes the lifecycle before the scope, so the two
 * provider fields are read in that order.
 */
public final class ViewModelLifecycleFactory implements Factory<LocationSelectionViewModel> {
  private final Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ViewModelLifecycleFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ViewModelLifecycleFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ViewModelLifecycleFactory(lifecycleProvider, scopeProvider);
  }

  public static LocationSelectionViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new LocationSelectionViewModel(lifecycle, scope);
  }

  @Override
  public LocationSelectionViewModel get() {
    // Both providers are resolved on each call, giving a new view model per get().
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
