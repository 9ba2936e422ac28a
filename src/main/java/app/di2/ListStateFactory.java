package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.components.FirstEvent;
import app.ui.components.FirstRelay;
import javax.inject.Provider;
import app.ui.common.MessageSource;

/**
 * Exposes a MessageSource for FirstEvent backed by a FirstRelay. ScheduleStateFactory
 * builds the matching MessageHandler from the same kind of relay.
 */
public final class ListStateFactory implements Factory<MessageSource<FirstEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<FirstRelay> argProvider;

  public ListStateFactory(ViewModelRelayModule module, Provider<FirstRelay> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageSource<FirstEvent> get() {
    // The FirstRelay is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ListStateFactory create(ViewModelRelayModule module,
      Provider<FirstRelay> argProvider) {
    return new ListStateFactory(module, argProvider);
  }

  public static MessageSource<FirstEvent> provide(ViewModelRelayModule instance,
      FirstRelay arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.exposeFirstRelayObservable(arg));
  }
}
