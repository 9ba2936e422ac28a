package app.di2;

import app.ui.common.MessageHandler;
import app.ui.components.AdvertisementRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.repository.models.Advertisement;
import javax.inject.Provider;

/**
 * Write side of AdvertisementRelay, exposed as a MessageHandler; it pairs with
 * AdvertisementFlowFactory for reading.
 */
public final class AdvertisementSourceFactory implements
    Factory<MessageHandler<Advertisement>> {
  private final ViewModelRelayModule module;

  private final Provider<AdvertisementRelay> source;

  public AdvertisementSourceFactory(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public MessageHandler<Advertisement> get() {
    return provideAdvertisementSource(module, source.get());
  }

  public static AdvertisementSourceFactory create(ViewModelRelayModule module,
      Provider<AdvertisementRelay> source) {
    return new AdvertisementSourceFactory(module, source);
  }

  public static MessageHandler<Advertisement> provideAdvertisementSource(
      ViewModelRelayModule instance, AdvertisementRelay source) {
    // Output of exposeAdvertisementConsumer is checked with Preconditions.e.
    return Preconditions.checkNotNullFromProvides(instance.exposeAdvertisementConsumer(source));
  }
}
