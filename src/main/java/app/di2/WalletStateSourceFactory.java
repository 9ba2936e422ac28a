package app.di2;

import app.injection.WalletState;
import app.injection.WalletViewModel;
import app.ui.common.MessageSource;

/**
 * Factory for the wallet-state MessageSource taken from a WalletViewModel through the relay
 * module.
 */
public final class WalletStateSourceFactory implements bh.e_2<MessageSource<WalletState>> {
  private final ViewModelRelayModule module;

  private final kh.a_2<WalletViewModel> provider;

  public WalletStateSourceFactory(ViewModelRelayModule module,
      kh.a_2<WalletViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WalletStateSourceFactory create(ViewModelRelayModule module,
      kh.a_2<WalletViewModel> provider) {
    return new WalletStateSourceFactory(module, provider);
  }

  public static MessageSource<WalletState> provideWalletStateSource(
      ViewModelRelayModule instance, WalletViewModel flow) {
    // The module's result is passed through bh.i_2.e before it is returned.
    return bh.i_2.e(instance.exposeWalletObservable(flow));
  }

  @Override
  public MessageSource<WalletState> get() {
    // The view model provider is read on every get(), so each call may produce a new instance.
    return provideWalletStateSource(module, provider.get());
  }
}
