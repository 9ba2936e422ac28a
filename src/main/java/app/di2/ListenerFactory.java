package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.agreement.callbacks.AgreementStateCallback;
import app.agreement.AgreementSigningFragment;
import javax.inject.Provider;

/**
 * Yields an AgreementListener from the same AgreementView that ScreenFragmentFactory2 turns into a
 * Fragment.
 */
public final class ListenerFactory implements Factory<AgreementStateCallback> {
  private final AgreementSigningModule module;

  private final Provider<AgreementSigningFragment> source;

  public ListenerFactory(AgreementSigningModule module, Provider<AgreementSigningFragment> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public AgreementStateCallback get() {
    return provideListener(module, source.get());
  }

  public static ListenerFactory create(AgreementSigningModule module,
      Provider<AgreementSigningFragment> source) {
    return new ListenerFactory(module, source);
  }

  public static AgreementStateCallback provideListener(AgreementSigningModule instance,
      AgreementSigningFragment source) {
    // The view's state callback is checked by Preconditions.e before ViewModelFactory2 can receive
    // it.
    return Preconditions.checkNotNullFromProvides(instance.asStateCallback(source));
  }
}
