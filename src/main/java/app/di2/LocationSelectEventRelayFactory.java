package app.di2;

import account.profile.dialog.LocationSelectEventRelay;
import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Builds a LocationSelectEventRelay from a CoroutineScope and a Lifecycle through ViewModelRelayModule.
 */
public final class LocationSelectEventRelayFactory implements Factory<LocationSelectEventRelay> {
  private final ViewModelRelayModule module;

  private final Provider<CoroutineScope> coroutineProvider;

  /**
   * This provider yields a Lifecycle, not a LifecycleOwner, and its value is passed second, after
   * the scope.
   */
  private final Provider<Lifecycle> lifecycleOwner;

  /**
   * The providers are only stored. Neither is read until get(), so no scope or Lifecycle is needed
   * to build the factory.
   */
  public LocationSelectEventRelayFactory(ViewModelRelayModule module, Provider<CoroutineScope> coroutineProvider,
      Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.coroutineProvider = coroutineProvider;
    this.lifecycleOwner = lifecycleOwner;
  }

  public static LocationSelectEventRelayFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> coroutineProvider, Provider<Lifecycle> lifecycleOwner) {
    return new LocationSelectEventRelayFactory(module, coroutineProvider, lifecycleOwner);
  }

  /**
   * The CoroutineScope comes first and the Lifecycle second, matching createLocationSelectEventRelay.
   */
  public static LocationSelectEventRelay provide(ViewModelRelayModule instance, CoroutineScope coroutine,
      Lifecycle lifecycleOwner) {
    // Plain checkNotNull throws a NullPointerException on a null relay, without the
    // provides-method message.
    return Preconditions.checkNotNull(instance.createLocationSelectEventRelay(coroutine, lifecycleOwner));
  }

  @Override
  public LocationSelectEventRelay get() {
    // A new presenter is requested each time, tied to the current Lifecycle from its provider.
    return provide(module, coroutineProvider.get(), lifecycleOwner.get());
  }
}
