package app.di2;

import bh.e_2;
import bh.i_2;
import components.ComponentEvent;
import components.ComponentViewModel;
import kh.a_2;
import app.ui.common.MessageHandler;

/**
 * Builds the MessageHandler for ComponentEvent from a ComponentViewModel, the consumer side of
 * ListStateFactory's source.
 */
public final class ScheduleStateFactory implements e_2<MessageHandler<ComponentEvent>> {
  private final ViewModelRelayModule module;

  private final a_2<ComponentViewModel> argProvider;

  public ScheduleStateFactory(ViewModelRelayModule module,
      a_2<ComponentViewModel> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageHandler<ComponentEvent> get() {
    // The ComponentViewModel is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ScheduleStateFactory create(ViewModelRelayModule module,
      a_2<ComponentViewModel> argProvider) {
    return new ScheduleStateFactory(module, argProvider);
  }

  public static MessageHandler<ComponentEvent> provide(ViewModelRelayModule instance,
      ComponentViewModel arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.exposeFirstRelayConsumer(arg));
  }
}
