/*
 * Builds LocationSelectionViewModel objects: get() takes a lifecycle and then a coroutine scope
 * from the stored providers and passes them to newInstance, which callers can also use directly.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LocationSelectionViewModelFactory implements Factory<LocationSelectionViewModel> {
  /**
   * The fully qualified type names the same Lifecycle class as the imported one, so it matches the
   * constructor parameter type.
   */
  private final Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LocationSelectionViewModelFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Works the same as the public constructor. Like newInstance, it puts the lifecycle before the
   * scope.
   */
  public static LocationSelectionViewModelFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LocationSelectionViewModelFactory(lifecycleProvider, scopeProvider);
  }

  public static LocationSelectionViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new LocationSelectionViewModel(lifecycle, scope);
  }

  @Override
  public LocationSelectionViewModel get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }
}
