package app.di2;

import bh.e_2;
import bh.i_2;
import kh.a_2;
import app.ui.common.MessageSource;
import app.ui.rows.RowLabelEventRelay;

/**
 * Exposes a MessageSource that carries only the RowSelectedEvent from a RowLabelEventRelay.
 */
public final class ProductListFactory implements e_2<MessageSource<RowLabelEventRelay.Event.RowSelectedEvent>> {
  private final ViewModelRelayModule module;

  private final a_2<RowLabelEventRelay> argProvider;

  public ProductListFactory(ViewModelRelayModule module,
      a_2<RowLabelEventRelay> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> get() {
    // The relay is read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static ProductListFactory create(ViewModelRelayModule module,
      a_2<RowLabelEventRelay> argProvider) {
    return new ProductListFactory(module, argProvider);
  }

  public static MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> provide(
      ViewModelRelayModule instance, RowLabelEventRelay arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideRowSelected(arg));
  }
}
