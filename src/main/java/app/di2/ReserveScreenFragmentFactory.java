/*
 * Dagger factory that passes a ReserveScreenFragment from its provider to
 * ReserveModule.reserveScreenFragment and returns the result as a plain Fragment, refusing null.
 * The static method does the same for a fragment already in hand.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.inject.ReserveScreenFragment;

public final class ReserveScreenFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final ReserveModule module;

  private final javax.inject.Provider<ReserveScreenFragment> fragmentProvider;

  public ReserveScreenFragmentFactory(
      ReserveModule module,
      javax.inject.Provider<ReserveScreenFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ReserveScreenFragmentFactory create(ReserveModule module,
      javax.inject.Provider<ReserveScreenFragment> fragmentProvider) {
    return new ReserveScreenFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provideReserveScreenFragment(ReserveModule instance,
      ReserveScreenFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.reserveScreenFragment(fragment));
  }

  @Override
  public Fragment get() {
    // Reads the provider on every call, so each get() passes whatever fragment instance the
    // provider yields at that moment.
    return provideReserveScreenFragment(module, fragmentProvider.get());
  }
}
