/*
 * Supplies a new LocationRegionMapper on each get(), reading the Lifecycle and CoroutineScope
 * providers afresh each time.
 */
package app.injection;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LocationRegionMapperFactory implements Factory<LocationRegionMapper> {
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Named dispatcherProvider, this yields the CoroutineScope handed to the relay.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  public LocationRegionMapperFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LocationRegionMapperFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new LocationRegionMapperFactory(lifecycleProvider, dispatcherProvider);
  }

  /**
   * Lifecycle comes first here, matching LocationRegionMapper's constructor; newInstance does no
   * provider lookups, so callers with ready values can use it directly.
   */
  public static LocationRegionMapper newInstance(Lifecycle lifecycle,
      CoroutineScope dispatcher) {
    return new LocationRegionMapper(lifecycle, dispatcher);
  }

  @Override
  public LocationRegionMapper get() {
    return newInstance(lifecycleProvider.get(), dispatcherProvider.get());
  }
}
