package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.ui.components.FirstEvent;
import app.ui.components.FirstRelay;
import javax.inject.Provider;
import app.ui.common.MessageHandler;

/**
 * Builds the MessageHandler for FirstEvent from a FirstRelay, the consumer side of
 * ListStateFactory's source.
 */
public final class ScheduleStateFactory implements Factory<MessageHandler<FirstEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<FirstRelay> argProvider;

  public ScheduleStateFactory(ViewModelRelayModule module,
      Provider<FirstRelay> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageHandler<FirstEvent> get() {
    // The FirstRelay is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ScheduleStateFactory create(ViewModelRelayModule module,
      Provider<FirstRelay> argProvider) {
    return new ScheduleStateFactory(module, argProvider);
  }

  public static MessageHandler<FirstEvent> provide(ViewModelRelayModule instance,
      FirstRelay arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.exposeFirstRelayConsumer(arg));
  }
}
