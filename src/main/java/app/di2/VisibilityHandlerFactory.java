/*
 * Exposes a VisibilityRelay as a MessageHandler of Visibility through
 * ViewModelRelayModule.exposeAuxConsumer. FragmentGraph calls the static provide directly with its
 * loading relay. As a result, the loadingEventSender its component factory receives is built from
 * the screen's own loading relay.
 */
package app.di2;

import app.ui.common.MessageHandler;
import app.ui.common.Visibility;
import app.ui.common.VisibilityRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VisibilityHandlerFactory implements Factory<MessageHandler<Visibility>> {
  private final ViewModelRelayModule module;

  private final Provider<VisibilityRelay> cellProvider;

  public VisibilityHandlerFactory(ViewModelRelayModule module,
      Provider<VisibilityRelay> cellProvider) {
    this.module = module;
    this.cellProvider = cellProvider;
  }

  public static VisibilityHandlerFactory create(ViewModelRelayModule module,
      Provider<VisibilityRelay> cellProvider) {
    return new VisibilityHandlerFactory(module, cellProvider);
  }

  public static MessageHandler<Visibility> provide(ViewModelRelayModule instance,
      VisibilityRelay cell) {
    // This uses plain checkNotNull, so a null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.exposeAuxConsumer(cell));
  }

  @Override
  public MessageHandler<Visibility> get() {
    return provide(module, cellProvider.get());
  }
}
