package app.di2;

import agreement.AgreementArgs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.AgreementPresenter;
import javax.inject.Provider;

/**
 * Builds the AgreementPresenter from the same FragmentProvisionModule and AgreementArgs that
 * AgreementArgsFragmentFactory uses for the Fragment.
 */
public final class AgreementPresenterFactory implements Factory<AgreementPresenter> {
  private final FragmentProvisionModule module;

  /**
   * AgreementArgsFragmentFactory also reads a Provider of AgreementArgs. Fragment and presenter
   * get matching args only if that provider returns the same instance.
   */
  private final Provider<AgreementArgs> argProvider;

  public AgreementPresenterFactory(FragmentProvisionModule module, Provider<AgreementArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public AgreementPresenter get() {
    // The AgreementArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static AgreementPresenterFactory create(FragmentProvisionModule module,
      Provider<AgreementArgs> argProvider) {
    return new AgreementPresenterFactory(module, argProvider);
  }

  /**
   * Static, so a presenter can be built from args without building a factory.
   */
  public static AgreementPresenter provide(FragmentProvisionModule instance, AgreementArgs arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(arg));
  }
}
