/*
 * Exposes a WalletRelay as a MessageHandler of WalletEvent through
 * ViewModelRelayModule.exposeWalletConsumer. get() pulls the relay from argProvider on every call,
 * so each handler is built over whichever relay instance that provider yields.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.common.MessageHandler;
import app.injection.WalletRelay;
import app.injection.WalletEvent;

public final class WalletStateHandlerFactory implements Factory<MessageHandler<WalletEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<WalletRelay> argProvider;

  public WalletStateHandlerFactory(ViewModelRelayModule module, Provider<WalletRelay> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageHandler<WalletEvent> get() {
    return provide(module, argProvider.get());
  }

  public static WalletStateHandlerFactory create(ViewModelRelayModule module,
      Provider<WalletRelay> argProvider) {
    return new WalletStateHandlerFactory(module, argProvider);
  }

  /**
   * Also callable directly with a relay already in hand; the module result must be non-null or
   * this throws NullPointerException.
   */
  public static MessageHandler<WalletEvent> provide(ViewModelRelayModule instance, WalletRelay arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.exposeWalletConsumer(arg));
  }
}
