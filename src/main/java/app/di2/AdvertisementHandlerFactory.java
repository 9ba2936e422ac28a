/*
 * Provides a MessageHandler of Advertisement: each get takes an AdvertisementRelay from the source
 * provider and passes it through the static provideAdvertisementSource to the module's
 * exposeAdvertisementConsumer.
 */
package app.di2;

import app.ui.common.MessageHandler;
import app.ui.components.AdvertisementRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.repository.models.Advertisement;
import javax.inject.Provider;

public final class AdvertisementHandlerFactory implements
    Factory<MessageHandler<Advertisement>> {
  private final ViewModelRelayModule module;

  private final Provider<AdvertisementRelay> source;

  public AdvertisementHandlerFactory(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageHandler<Advertisement> get() {
    // The relay is resolved on every call, so whether successive handlers share one relay depends
    // on how the source provider is scoped; a null from the module becomes a NullPointerException.
    return provideAdvertisementSource(module, source.get());
  }

  public static AdvertisementHandlerFactory create(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    return new AdvertisementHandlerFactory(module, source);
  }

  public static MessageHandler<Advertisement> provideAdvertisementSource(
      ViewModelRelayModule instance, AdvertisementRelay source) {
    // Output of exposeAdvertisementConsumer is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.exposeAdvertisementConsumer(source));
  }
}
