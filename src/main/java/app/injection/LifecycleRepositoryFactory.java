/*
 * Supplies a new Repository on each get(), built from a CoroutineScope and a Lifecycle read afresh
 * from their providers.
 */
package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleRepositoryFactory implements Factory<Repository> {
  /**
   * Named dispatcherProvider, this yields the CoroutineScope.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public LifecycleRepositoryFactory(Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static LifecycleRepositoryFactory create(Provider<CoroutineScope> dispatcherProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new LifecycleRepositoryFactory(dispatcherProvider, lifecycleProvider);
  }

  /**
   * Passes the scope first and then the lifecycle, unlike LocationRegionMapperFactory and
   * BookGuestEventRelayFactory, which take the lifecycle first.
   */
  public static Repository newInstance(CoroutineScope dispatcher,
      Lifecycle lifecycle) {
    return new Repository(dispatcher, lifecycle);
  }

  @Override
  public Repository get() {
    return newInstance(dispatcherProvider.get(), lifecycleProvider.get());
  }
}
