package app.di2;

import agreement.AgreementArgs;
import bh.e_2;
import bh.i_2;
import domain.AgreementPresenter;
import kh.a_2;

/**
 * Builds the AgreementPresenter from the same FragmentProvisionModule and AgreementArgs that
 * FragmentProvisionFactory uses for the Fragment.
 */
public final class PresenterFactory2 implements e_2<AgreementPresenter> {
  private final FragmentProvisionModule module;

  private final a_2<AgreementArgs> argProvider;

  public PresenterFactory2(FragmentProvisionModule module, a_2<AgreementArgs> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public AgreementPresenter get() {
    // The AgreementArgs are read from argProvider on every call.
    return provide(module, argProvider.get());
  }

  public static PresenterFactory2 create(FragmentProvisionModule module,
      a_2<AgreementArgs> argProvider) {
    return new PresenterFactory2(module, argProvider);
  }

  public static AgreementPresenter provide(FragmentProvisionModule instance, AgreementArgs arg) {
    // The module result is passed through i_2.e before it is returned.
    return i_2.e(instance.providePresenter(arg));
  }
}
