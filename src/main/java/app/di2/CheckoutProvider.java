package app.di2;

import app.inject.CheckoutStateCallback;
import app.inject.CheckoutView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a CheckoutStateCallback from CheckoutView through PurchaseModule.
 */
public final class CheckoutProvider implements Factory<CheckoutStateCallback> {
  private final PurchaseModule module;

  private final Provider<CheckoutView> sourceProvider;

  public CheckoutProvider(PurchaseModule module, Provider<CheckoutView> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CheckoutStateCallback get() {
    // The view is resolved on each call.
    return provideCheckout(module, sourceProvider.get());
  }

  public static CheckoutProvider create(PurchaseModule module,
      Provider<CheckoutView> sourceProvider) {
    return new CheckoutProvider(module, sourceProvider);
  }

  public static CheckoutStateCallback provideCheckout(PurchaseModule instance,
      CheckoutView source) {
    // A null callback is rejected.
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(source));
  }
}
