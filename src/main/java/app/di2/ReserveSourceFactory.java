/*
 * Calls ViewModelRelayModule.exposeSeventhRelayObservable on a ReserveSelectionRelay from the
 * provider; ReserveHandlerFactory reads the consumer side of the same relay type. Each get()
 * queries the provider and the module again, so whether source and handler wrap one relay depends
 * on the relay's binding.
 */
package app.di2;

import app.reserve.ReserveSelectionRelay;
import app.ui.common.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveSelectionEvent;
import javax.inject.Provider;

/**
 * Exposes the source side of a ReserveSelectionRelay as a MessageSource of ReserveSelectionEvent.
 */
public final class ReserveSourceFactory implements Factory<MessageSource<ReserveSelectionEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<ReserveSelectionRelay> provider;

  public ReserveSourceFactory(ViewModelRelayModule module, Provider<ReserveSelectionRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveSourceFactory create(ViewModelRelayModule module,
      Provider<ReserveSelectionRelay> provider) {
    return new ReserveSourceFactory(module, provider);
  }

  public static MessageSource<ReserveSelectionEvent> provideReserveSource(ViewModelRelayModule instance,
      ReserveSelectionRelay reserveRelay) {
    // A null from exposeSeventhRelayObservable is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeSeventhRelayObservable(reserveRelay));
  }

  @Override
  public MessageSource<ReserveSelectionEvent> get() {
    return provideReserveSource(module, provider.get());
  }
}
