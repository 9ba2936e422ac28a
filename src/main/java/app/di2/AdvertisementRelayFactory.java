/*
 * Builds an AdvertisementRelay from a CoroutineScope and a Lifecycle through the module's
 * createAdvertisementRelay. get resolves both providers on each call, and the static
 * provideRepository lets callers that already hold the two values build a relay directly.
 */
package app.di2;

import app.ui.components.AdvertisementRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.Lifecycle;

public final class AdvertisementRelayFactory implements Factory<AdvertisementRelay> {
  private final ViewModelRelayModule module;

  /**
   * Supplies the CoroutineScope given to createAdvertisementRelay.
   */
  private final Provider<CoroutineScope> dispatcher;

  /**
   * Supplies an androidx Lifecycle, not a LifecycleOwner.
   */
  private final Provider<Lifecycle> lifecycleOwner;

  public AdvertisementRelayFactory(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcher, Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public AdvertisementRelay get() {
    // Both providers are resolved afresh and the module is called again each time; nothing is
    // cached, and a null relay ends in a NullPointerException.
    return provideRepository(module, dispatcher.get(), lifecycleOwner.get());
  }

  public static AdvertisementRelayFactory create(ViewModelRelayModule module,
      Provider<CoroutineScope> dispatcher, Provider<Lifecycle> lifecycleOwner) {
    return new AdvertisementRelayFactory(module, dispatcher, lifecycleOwner);
  }

  public static AdvertisementRelay provideRepository(ViewModelRelayModule instance,
      CoroutineScope dispatcher, Lifecycle lifecycleOwner) {
    // Argument order, dispatcher then lifecycle owner, must match createAdvertisementRelay; the
    // result is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createAdvertisementRelay(dispatcher, lifecycleOwner));
  }
}
