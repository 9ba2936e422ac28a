package app.di2;

import agreement.AgreementArgs;
import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import kh.a_2;

/**
 * Builds the agreement Fragment from FragmentProvisionModule and AgreementArgs read from
 * argProvider.
 */
public final class FragmentProvisionFactory implements e_2<Fragment> {
  private final FragmentProvisionModule module;

  private final a_2<AgreementArgs> argProvider;

  public FragmentProvisionFactory(FragmentProvisionModule module,
      a_2<AgreementArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The AgreementArgs are read on every call, so each Fragment gets the current args.
    return provide(module, argProvider.get());
  }

  public static FragmentProvisionFactory create(FragmentProvisionModule module,
      a_2<AgreementArgs> argProvider) {
    return new FragmentProvisionFactory(module, argProvider);
  }

  public static Fragment provide(FragmentProvisionModule instance, AgreementArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.provideFragment(arg));
  }
}
