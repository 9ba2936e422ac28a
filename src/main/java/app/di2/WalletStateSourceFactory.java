package app.di2;

import app.injection.WalletEvent;
import app.injection.WalletRelay;
import app.ui.common.MessageSource;

/**
 * Factory for the wallet-event MessageSource taken from a WalletRelay through the relay
 * module.
 */
public final class WalletStateSourceFactory implements dagger.internal.Factory<MessageSource<WalletEvent>> {
  private final ViewModelRelayModule module;

  private final javax.inject.Provider<WalletRelay> provider;

  public WalletStateSourceFactory(ViewModelRelayModule module,
      javax.inject.Provider<WalletRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WalletStateSourceFactory create(ViewModelRelayModule module,
      javax.inject.Provider<WalletRelay> provider) {
    return new WalletStateSourceFactory(module, provider);
  }

  public static MessageSource<WalletEvent> provideWalletStateSource(
      ViewModelRelayModule instance, WalletRelay flow) {
    // The module's result is checked for null before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.exposeWalletObservable(flow));
  }

  @Override
  public MessageSource<WalletEvent> get() {
    // The relay provider is read on every get(), so each call may produce a new instance.
    return provideWalletStateSource(module, provider.get());
  }
}
