/*
 * Exposes a CheckInViewModel as a MessageSource of GeoCheckInEvent via
 * ViewModelRelayModule.exposeCheckInObservable. It is the counterpart to the handler that
 * CheckInStateHandlerFactory builds from the same view model type. Nothing is cached: every get()
 * re-reads the provider and re-invokes the module.
 */
package app.di2;

import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageSource;
import app.ui.common.CheckInViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInStateSourceFactory implements Factory<MessageSource<GeoCheckInEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<CheckInViewModel> provider;

  public CheckInStateSourceFactory(ViewModelRelayModule module,
      Provider<CheckInViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CheckInStateSourceFactory create(ViewModelRelayModule module,
      Provider<CheckInViewModel> provider) {
    return new CheckInStateSourceFactory(module, provider);
  }

  public static MessageSource<GeoCheckInEvent> provideCheckInState(ViewModelRelayModule instance,
      CheckInViewModel checkInViewModel) {
    // A null from exposeCheckInObservable is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeCheckInObservable(checkInViewModel));
  }

  @Override
  public MessageSource<GeoCheckInEvent> get() {
    return provideCheckInState(module, provider.get());
  }
}
