/*
 * Supplies a Fragment made by the module's provideFragment from AgreementArgs drawn from
 * argProvider on each get; AgreementPresenterFactory takes the same module type and arguments to
 * build the presenter.
 */
package app.di2;

import agreement.AgreementArgs;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AgreementArgsFragmentFactory implements Factory<Fragment> {
  private final FragmentProvisionModule module;

  private final Provider<AgreementArgs> argProvider;

  public AgreementArgsFragmentFactory(FragmentProvisionModule module,
      Provider<AgreementArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // A null Fragment from the module ends in a NullPointerException from
    // checkNotNullFromProvides, never in a null return.
    return provide(module, argProvider.get());
  }

  public static AgreementArgsFragmentFactory create(FragmentProvisionModule module,
      Provider<AgreementArgs> argProvider) {
    return new AgreementArgsFragmentFactory(module, argProvider);
  }

  public static Fragment provide(FragmentProvisionModule instance, AgreementArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
