package app.di2;

import bh.Factory;
import bh.Preconditions;
import app.listener.AgreementListener;
import app.signing.AgreementView;
import kh.Provider;

/**
 * Yields an AgreementListener from the same AgreementView that ScreenFragmentFactory2 turns into a
 * Fragment.
 */
public final class ListenerFactory implements Factory<AgreementListener> {
  private final AgreementSigningModule module;

  private final Provider<AgreementView> source;

  public ListenerFactory(AgreementSigningModule module, Provider<AgreementView> source) {
    this.module = module;
    this.source = source;
  }

  @Override
  public AgreementListener get() {
    return provideListener(module, source.get());
  }

  public static ListenerFactory create(AgreementSigningModule module,
      Provider<AgreementView> source) {
    return new ListenerFactory(module, source);
  }

  public static AgreementListener provideListener(AgreementSigningModule instance,
      AgreementView source) {
    // The view's state callback is checked by Preconditions.e before ViewModelFactory2 can receive
    // it.
    return Preconditions.e(instance.asStateCallback(source));
  }
}
