package app.di2;

import app.reserve.ReserveRelay;
import app.ui.common.MessageHandler;
import bh.Factory;
import bh.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveItem;
import kh.Provider;

/**
 * Exposes the consumer side of a ReserveRelay as a MessageHandler of ReserveItem.
 */
public final class ReserveHandlerFactory implements Factory<MessageHandler<ReserveItem>> {
  private final ViewModelRelayModule module;

  private final Provider<ReserveRelay> provider;

  public ReserveHandlerFactory(ViewModelRelayModule module, Provider<ReserveRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveHandlerFactory create(ViewModelRelayModule module,
      Provider<ReserveRelay> provider) {
    return new ReserveHandlerFactory(module, provider);
  }

  /**
   * Pairs with provideReserveSource; both read from the same relay type, so the source and handler
   * match only if the provider hands out one relay.
   */
  public static MessageHandler<ReserveItem> provideReserveHandler(ViewModelRelayModule instance,
      ReserveRelay reserveRelay) {
    return Preconditions.checkNotNullFromProvides(instance.exposeSeventhRelayConsumer(reserveRelay));
  }

  @Override
  public MessageHandler<ReserveItem> get() {
    // The relay provider is queried on every call.
    return provideReserveHandler(module, provider.get());
  }
}
