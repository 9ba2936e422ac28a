package app.di2;

import account.profile.dialog.CountryDialogFragment;
import account.profile.dialog.SelectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SelectionListener that DialogModule derives from a CountryDialogFragment.
 */
public final class SelectionListenerFactory implements Factory<SelectionListener> {
  private final DialogModule module;

  private final Provider<CountryDialogFragment> provider;

  public SelectionListenerFactory(DialogModule module, Provider<CountryDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SelectionListenerFactory create(DialogModule module,
      Provider<CountryDialogFragment> provider) {
    return new SelectionListenerFactory(module, provider);
  }

  /**
   * The result of instance.listener passes through checkNotNullFromProvides; it shares its
   * CountryDialogFragment input with FragmentFactory.
   */
  public static SelectionListener provideSelectionListener(DialogModule instance,
      CountryDialogFragment countryDialogFragment) {
    return Preconditions.checkNotNullFromProvides(instance.listener(countryDialogFragment));
  }

  @Override
  public SelectionListener get() {
    // The CountryDialogFragment provider is queried on every call.
    return provideSelectionListener(module, provider.get());
  }
}
