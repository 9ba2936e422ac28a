/*
 * Supplies the read-only MessageSource of Advertisement by taking an AdvertisementRelay from its
 * Provider and passing it to ViewModelRelayModule.exposeAdvertisementObservable. get resolves the
 * relay and hands it to the static provideAdvertisementFlow, which callers that already hold a
 * relay can also call directly.
 */
package app.di2;

import app.ui.common.MessageSource;
import app.ui.components.AdvertisementRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.repository.models.Advertisement;
import javax.inject.Provider;

public final class AdvertisementFlowFactory implements Factory<MessageSource<Advertisement>> {
  private final ViewModelRelayModule module;

  private final Provider<AdvertisementRelay> source;

  public AdvertisementFlowFactory(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Nothing is cached here; each call asks the provider again, so whether two sources share one
   * relay depends on how that provider is scoped.
   */
  @Override
  public MessageSource<Advertisement> get() {
    return provideAdvertisementFlow(module, source.get());
  }

  public static AdvertisementFlowFactory create(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    return new AdvertisementFlowFactory(module, source);
  }

  /**
   * Throws NullPointerException if the module returns null, so null never reaches an injection
   * site.
   */
  public static MessageSource<Advertisement> provideAdvertisementFlow(ViewModelRelayModule instance,
      AdvertisementRelay source) {
    // Only the observable side is returned here; the consumer side comes from
    // AdvertisementHandlerFactory.
    return Preconditions.checkNotNullFromProvides(instance.exposeAdvertisementObservable(source));
  }
}
