package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import reservation.PricingArgs;

/**
 * Builds the pricing Fragment from PricingModule and PricingArgs read from argProvider.
 */
public final class PricingFragmentFactory implements Factory<Fragment> {
  private final PricingModule module;

  private final Provider<PricingArgs> argProvider;

  public PricingFragmentFactory(PricingModule module, Provider<PricingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The PricingArgs are read on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static PricingFragmentFactory create(PricingModule module,
      Provider<PricingArgs> argProvider) {
    return new PricingFragmentFactory(module, argProvider);
  }

  public static Fragment provide(PricingModule instance, PricingArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
