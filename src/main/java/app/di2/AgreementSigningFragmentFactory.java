package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.agreement.AgreementSigningFragment;
import javax.inject.Provider;

/**
 * Supplies a Fragment built from an AgreementSigningFragment; the field is named context but holds that fragment.
 */
public final class AgreementSigningFragmentFactory implements Factory<Fragment> {
  private final AgreementSigningModule module;

  private final Provider<AgreementSigningFragment> context;

  public AgreementSigningFragmentFactory(AgreementSigningModule module,
      Provider<AgreementSigningFragment> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public Fragment get() {
    // The AgreementSigningFragment provider is resolved on every call, so each fragment gets whatever
    // instance it supplies.
    return provideFragment(module, context.get());
  }

  /**
   * Only stores the provider. The signing fragment is first asked for when get runs.
   */
  public static AgreementSigningFragmentFactory create(AgreementSigningModule module,
      Provider<AgreementSigningFragment> context) {
    return new AgreementSigningFragmentFactory(module, context);
  }

  /**
   * asFragment's result passes through checkNotNullFromProvides, so a null throws here instead of
   * reaching the component.
   */
  public static Fragment provideFragment(AgreementSigningModule instance, AgreementSigningFragment context) {
    return Preconditions.checkNotNullFromProvides(instance.asFragment(context));
  }
}
