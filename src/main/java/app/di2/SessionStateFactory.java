package app.di2;

import bh.e_2;
import bh.i_2;
import kh.a_2;
import app.ui.common.MessageHandler;
import wallet.Wallet;
import wallet.WalletEvent;

/**
 * Builds the MessageHandler for WalletEvent from ViewModelRelayModule and a Wallet read from
 * argProvider.
 */
public final class SessionStateFactory implements e_2<MessageHandler<WalletEvent>> {
  private final ViewModelRelayModule module;

  private final a_2<Wallet> argProvider;

  public SessionStateFactory(ViewModelRelayModule module, a_2<Wallet> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public MessageHandler<WalletEvent> get() {
    // The Wallet is read from argProvider on every call, so each call can see a different Wallet.
    return provide(module, argProvider.get());
  }

  public static SessionStateFactory create(ViewModelRelayModule module,
      a_2<Wallet> argProvider) {
    return new SessionStateFactory(module, argProvider);
  }

  public static MessageHandler<WalletEvent> provide(ViewModelRelayModule instance, Wallet arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.exposeWalletConsumer(arg));
  }
}
