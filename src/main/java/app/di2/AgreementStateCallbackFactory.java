package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.agreement.callbacks.AgreementStateCallback;
import app.agreement.AgreementSigningFragment;
import javax.inject.Provider;

/**
 * Yields an AgreementStateCallback from the same AgreementSigningFragment that AgreementSigningFragmentFactory turns into a
 * Fragment.
 */
public final class AgreementStateCallbackFactory implements Factory<AgreementStateCallback> {
  /**
   * Its asStateCallback turns the fragment into the callback.
   */
  private final AgreementSigningModule module;

  private final Provider<AgreementSigningFragment> source;

  public AgreementStateCallbackFactory(AgreementSigningModule module, Provider<AgreementSigningFragment> source) {
    this.module = module;
    this.source = source;
  }

  /**
   * Each get resolves the fragment again, so the callback comes from whichever instance the
   * provider yields at that moment.
   */
  @Override
  public AgreementStateCallback get() {
    return provideListener(module, source.get());
  }

  /**
   * Stores the providers only; no fragment is resolved here.
   */
  public static AgreementStateCallbackFactory create(AgreementSigningModule module,
      Provider<AgreementSigningFragment> source) {
    return new AgreementStateCallbackFactory(module, source);
  }

  public static AgreementStateCallback provideListener(AgreementSigningModule instance,
      AgreementSigningFragment source) {
    // The view's state callback is checked by checkNotNullFromProvides before AgreementSigningPresenterFactory can receive
    // it.
    return Preconditions.checkNotNullFromProvides(instance.asStateCallback(source));
  }
}
