package app.di2;

import agreement.AgreementArgs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.AgreementPresenter;
import javax.inject.Provider;

/**
 * Builds the AgreementPresenter from the same FragmentProvisionModule and AgreementArgs that
 * FragmentProvisionFactory uses for the Fragment.
 */
public final class PresenterFactory2 implements Factory<AgreementPresenter> {
  private final FragmentProvisionModule module;

  private final Provider<AgreementArgs> argProvider;

  public PresenterFactory2(FragmentProvisionModule module, Provider<AgreementArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public AgreementPresenter get() {
    // The AgreementArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static PresenterFactory2 create(FragmentProvisionModule module,
      Provider<AgreementArgs> argProvider) {
    return new PresenterFactory2(module, argProvider);
  }

  public static AgreementPresenter provide(FragmentProvisionModule instance, AgreementArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(arg));
  }
}
