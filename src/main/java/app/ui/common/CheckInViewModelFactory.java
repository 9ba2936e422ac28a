/*
 * Creates CheckInViewModel objects from a coroutine scope provider and a lifecycle provider. get()
 * takes one value from each and hands them to newInstance, which the caller can also use directly
 * with values it already holds.
 */
package app.ui.common;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class CheckInViewModelFactory implements Factory<CheckInViewModel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public CheckInViewModelFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CheckInViewModelFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new CheckInViewModelFactory(scopeProvider, lifecycleProvider);
  }

  public static CheckInViewModel newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new CheckInViewModel(scope, lifecycle);
  }

  @Override
  public CheckInViewModel get() {
    // The scope is read before the lifecycle on each call, and whether these objects are shared
    // depends only on the two providers.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
