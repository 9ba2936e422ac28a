/*
 * Exposes a CheckInViewModel as a MessageHandler of GeoCheckInEvent through
 * ViewModelRelayModule.exposeCheckInConsumer. CheckInStateSourceFactory takes the same view model
 * type and calls exposeCheckInObservable, which gives the other end. Each get() queries the
 * provider and the module anew.
 */
package app.di2;

import app.ui.common.GeoCheckInEvent;
import app.ui.common.CheckInViewModel;
import app.ui.common.MessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInStateHandlerFactory implements Factory<MessageHandler<GeoCheckInEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<CheckInViewModel> provider;

  public CheckInStateHandlerFactory(ViewModelRelayModule module,
      Provider<CheckInViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CheckInStateHandlerFactory create(ViewModelRelayModule module,
      Provider<CheckInViewModel> provider) {
    return new CheckInStateHandlerFactory(module, provider);
  }

  public static MessageHandler<GeoCheckInEvent> provideCheckInStateHandler(
      ViewModelRelayModule instance, CheckInViewModel checkInViewModel) {
    // checkNotNullFromProvides throws a NullPointerException when exposeCheckInConsumer returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.exposeCheckInConsumer(checkInViewModel));
  }

  @Override
  public MessageHandler<GeoCheckInEvent> get() {
    return provideCheckInStateHandler(module, provider.get());
  }
}
