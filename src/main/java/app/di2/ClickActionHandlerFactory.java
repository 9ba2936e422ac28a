package app.di2;

import app.ui.common.MessageHandler;
import app.ui.components.ClickAction;
import app.ui.components.ClickActionRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes the consumer side of ClickActionRelay as MessageHandler<ClickAction>. It pairs with
 * ClickActionSourceFactory, which exposes the source side.
 */
public final class ClickActionHandlerFactory implements Factory<MessageHandler<ClickAction>> {
  private final ViewModelRelayModule module;

  /**
   * Fetched on every get(). If the relay binding hands out a new relay per call, each handler gets
   * its own relay.
   */
  private final Provider<ClickActionRelay> sourceProvider;

  public ClickActionHandlerFactory(ViewModelRelayModule module,
      Provider<ClickActionRelay> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public MessageHandler<ClickAction> get() {
    // No caching: each call asks the module again, so the handler follows whatever relay the
    // provider returns then.
    return provideClasses(module, sourceProvider.get());
  }

  public static ClickActionHandlerFactory create(ViewModelRelayModule module,
      Provider<ClickActionRelay> sourceProvider) {
    return new ClickActionHandlerFactory(module, sourceProvider);
  }

  public static MessageHandler<ClickAction> provideClasses(ViewModelRelayModule instance,
      ClickActionRelay source) {
    // Emitting into this handler reaches ClickActionSourceFactory's observers only when both receive
    // the same relay instance.
    return Preconditions.checkNotNullFromProvides(instance.exposeClickActionConsumer(source));
  }
}
