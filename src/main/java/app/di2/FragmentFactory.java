/*
 * Maps a CountryDialogFragment onto the Fragment type through DialogModule.fragment;
 * SelectionListenerFactory draws its listener from the same kind of input. get() re-queries the
 * provider on each call, and checkNotNullFromProvides throws a NullPointerException if the module
 * returns null.
 */
package app.di2;

import account.profile.dialog.CountryDialogFragment;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the Fragment from DialogModule, given a CountryDialogFragment taken from the provider.
 */
public final class FragmentFactory implements Factory<Fragment> {
  private final DialogModule module;

  /**
   * Queried once for each get() call.
   */
  private final Provider<CountryDialogFragment> provider;

  public FragmentFactory(DialogModule module, Provider<CountryDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Fragment provideFragment(DialogModule instance, CountryDialogFragment countryDialogFragment) {
    return Preconditions.checkNotNullFromProvides(instance.fragment(countryDialogFragment));
  }

  public static FragmentFactory create(DialogModule module,
      Provider<CountryDialogFragment> provider) {
    return new FragmentFactory(module, provider);
  }

  @Override
  public Fragment get() {
    return provideFragment(module, provider.get());
  }
}
