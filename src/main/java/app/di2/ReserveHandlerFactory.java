/*
 * Hands a ReserveSelectionRelay from the provider to
 * ViewModelRelayModule.exposeSeventhRelayConsumer and returns the result. ReserveSourceFactory
 * calls exposeSeventhRelayObservable on the same relay type. Whether the two get one shared relay
 * depends on how ReserveSelectionRelay is bound, because each get() repeats the lookup.
 */
package app.di2;

import app.reserve.ReserveSelectionRelay;
import app.ui.common.MessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveSelectionEvent;
import javax.inject.Provider;

/**
 * Exposes the consumer side of a ReserveSelectionRelay as a MessageHandler of ReserveSelectionEvent.
 */
public final class ReserveHandlerFactory implements Factory<MessageHandler<ReserveSelectionEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<ReserveSelectionRelay> provider;

  public ReserveHandlerFactory(ViewModelRelayModule module, Provider<ReserveSelectionRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveHandlerFactory create(ViewModelRelayModule module,
      Provider<ReserveSelectionRelay> provider) {
    return new ReserveHandlerFactory(module, provider);
  }

  public static MessageHandler<ReserveSelectionEvent> provideReserveHandler(ViewModelRelayModule instance,
      ReserveSelectionRelay reserveRelay) {
    // A null from exposeSeventhRelayConsumer throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeSeventhRelayConsumer(reserveRelay));
  }

  @Override
  public MessageHandler<ReserveSelectionEvent> get() {
    return provideReserveHandler(module, provider.get());
  }
}
