package app.di2;

import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import kh.a_2;
import reservation.PricingArgs;

/**
 * Builds the pricing Fragment from a ScheduleState module and PricingArgs read from argProvider.
 */
public final class PricingFragmentFactory implements e_2<Fragment> {
  private final ScheduleState module;

  private final a_2<PricingArgs> argProvider;

  public PricingFragmentFactory(ScheduleState module, a_2<PricingArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The PricingArgs are read on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static PricingFragmentFactory create(ScheduleState module,
      a_2<PricingArgs> argProvider) {
    return new PricingFragmentFactory(module, argProvider);
  }

  public static Fragment provide(ScheduleState instance, PricingArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFragment(arg));
  }
}
