/*
 * Dagger factory that gets the row selection MessageSource by passing a RowLabelEventRelay from
 * its provider to ViewModelRelayModule.exposeQueryResultObservable. The static provide does the
 * same for a relay already in hand, and a null result is rejected.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.common.MessageSource;
import app.ui.rows.RowLabelEventRelay;

public final class RowSelectedSourceFactory implements Factory<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<RowLabelEventRelay> argProvider;

  public RowSelectedSourceFactory(ViewModelRelayModule module,
      Provider<RowLabelEventRelay> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> get() {
    // The relay provider is read on every call, so each get() exposes whichever relay it returns
    // at that moment.
    return provide(module, argProvider.get());
  }

  public static RowSelectedSourceFactory create(ViewModelRelayModule module,
      Provider<RowLabelEventRelay> argProvider) {
    return new RowSelectedSourceFactory(module, argProvider);
  }

  public static MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> provide(
      ViewModelRelayModule instance, RowLabelEventRelay arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.exposeQueryResultObservable(arg));
  }
}
