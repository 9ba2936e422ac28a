/*
 * Builds ScopedCoordinator instances for the injection graph: create keeps a Lifecycle provider
 * and a CoroutineScope provider, and each get reads both and passes them to newInstance, which
 * calls the constructor with the lifecycle first. Every get therefore returns a new coordinator
 * built from whatever the providers supply at that moment.
 */
package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedCoordinatorFactory implements Factory<ScopedCoordinator> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public ScopedCoordinatorFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ScopedCoordinatorFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new ScopedCoordinatorFactory(lifecycleProvider, dispatcherProvider);
  }

  public static ScopedCoordinator newInstance(Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return new ScopedCoordinator(lifecycle, dispatcher);
  }

  @Override
  public ScopedCoordinator get() {
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
