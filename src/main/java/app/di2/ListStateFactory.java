package app.di2;

import bh.e_2;
import bh.i_2;
import components.ComponentEvent;
import components.ComponentViewModel;
import kh.a_2;
import app.ui.common.MessageSource;

/**
 * Exposes a MessageSource for ComponentEvent backed by a ComponentViewModel. ScheduleStateFactory
 * builds the matching MessageHandler from the same kind of view model.
 */
public final class ListStateFactory implements e_2<MessageSource<ComponentEvent>> {
  private final ViewModelRelayModule module;

  private final a_2<ComponentViewModel> argProvider;

  public ListStateFactory(ViewModelRelayModule module, a_2<ComponentViewModel> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageSource<ComponentEvent> get() {
    // The ComponentViewModel is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ListStateFactory create(ViewModelRelayModule module,
      a_2<ComponentViewModel> argProvider) {
    return new ListStateFactory(module, argProvider);
  }

  public static MessageSource<ComponentEvent> provide(ViewModelRelayModule instance,
      ComponentViewModel arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.exposeFirstRelayObservable(arg));
  }
}
