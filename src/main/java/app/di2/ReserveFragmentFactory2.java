package app.di2;

import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import com.caldano.gritty.ui.reserve.ReserveArgs;
import kh.a_2;

/**
 * Builds the reserve Fragment from ReserveModule and ReserveArgs read from argProvider.
 */
public final class ReserveFragmentFactory2 implements e_2<Fragment> {
  private final ReserveModule module;

  private final a_2<ReserveArgs> argProvider;

  public ReserveFragmentFactory2(ReserveModule module, a_2<ReserveArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The ReserveArgs are read on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static ReserveFragmentFactory2 create(ReserveModule module,
      a_2<ReserveArgs> argProvider) {
    return new ReserveFragmentFactory2(module, argProvider);
  }

  public static Fragment provide(ReserveModule instance, ReserveArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFragment(arg));
  }
}
