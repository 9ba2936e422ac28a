package app.di2;

import app.injection.LedgerRelay;
import app.injection.LedgerEvent;
import app.ui.common.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the MessageSource of LedgerEvent that ViewModelRelayModule exposes for the given LedgerRelay.
 */
public final class LedgerSourceFactory implements Factory<MessageSource<LedgerEvent>> {
  private final ViewModelRelayModule module;

  private final Provider<LedgerRelay> provider;

  public LedgerSourceFactory(ViewModelRelayModule module, Provider<LedgerRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * create only forwards to the constructor. Neither reads the provider, so the LedgerRelay is
   * first resolved when get() runs.
   */
  public static LedgerSourceFactory create(ViewModelRelayModule module,
      Provider<LedgerRelay> provider) {
    return new LedgerSourceFactory(module, provider);
  }

  /**
   * Delegates to exposeLedgerObservable; the result goes through checkNotNullFromProvides before
   * reaching callers.
   */
  public static MessageSource<LedgerEvent> provideList(ViewModelRelayModule instance,
      LedgerRelay ledgerRelay) {
    // If exposeLedgerObservable returns null, checkNotNullFromProvides throws a
    // NullPointerException, so callers never receive a null source.
    return Preconditions.checkNotNullFromProvides(instance.exposeLedgerObservable(ledgerRelay));
  }

  @Override
  public MessageSource<LedgerEvent> get() {
    // The LedgerRelay is read from the provider on every call; no instance is kept.
    return provideList(module, provider.get());
  }
}
