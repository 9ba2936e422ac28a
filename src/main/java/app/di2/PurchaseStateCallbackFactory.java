/*
 * Dagger factory for the PurchaseStateCallback. get() takes a PurchaseFragment from its provider
 * and hands it, with the stored PurchaseModule, to the static provideCheckout, which calls
 * provideStateCallback and throws NullPointerException if that returns null.
 */
package app.di2;

import app.inject.PurchaseStateCallback;
import app.inject.PurchaseFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a PurchaseStateCallback from a PurchaseFragment through PurchaseModule.
 */
public final class PurchaseStateCallbackFactory implements Factory<PurchaseStateCallback> {
  private final PurchaseModule module;

  private final Provider<PurchaseFragment> sourceProvider;

  public PurchaseStateCallbackFactory(PurchaseModule module, Provider<PurchaseFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PurchaseStateCallback get() {
    return provideCheckout(module, sourceProvider.get());
  }

  public static PurchaseStateCallbackFactory create(PurchaseModule module,
      Provider<PurchaseFragment> sourceProvider) {
    return new PurchaseStateCallbackFactory(module, sourceProvider);
  }

  public static PurchaseStateCallback provideCheckout(PurchaseModule instance,
      PurchaseFragment source) {
    // checkNotNullFromProvides throws rather than passing null through, so callers of get() never
    // receive a null callback.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(source));
  }
}
