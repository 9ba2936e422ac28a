package app.di2;

import androidx.fragment.app.Fragment;
import bh.Factory;
import bh.Preconditions;
import app.signing.AgreementView;
import kh.Provider;

/**
 * Supplies a Fragment built from an AgreementView; the field is named context but holds that view.
 */
public final class ScreenFragmentFactory2 implements Factory<Fragment> {
  private final AgreementSigningModule module;

  private final Provider<AgreementView> context;

  public ScreenFragmentFactory2(AgreementSigningModule module,
      Provider<AgreementView> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Fragment get() {
    // The AgreementView provider is resolved on every call, so each fragment gets whatever
    // instance it supplies.
    return provideFragment(module, context.get());
  }

  public static ScreenFragmentFactory2 create(AgreementSigningModule module,
      Provider<AgreementView> context) {
    return new ScreenFragmentFactory2(module, context);
  }

  public static Fragment provideFragment(AgreementSigningModule instance, AgreementView context) {
    return Preconditions.e(instance.asFragment(context));
  }
}
