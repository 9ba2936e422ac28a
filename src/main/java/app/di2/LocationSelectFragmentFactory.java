/*
 * Dagger Factory that supplies the location select dialog as a plain Fragment. get takes the
 * dialog from argProvider, and LocationSelectModule.provideFragment returns that same object,
 * which is checked for null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import account.profile.dialog.LocationSelectDialogFragment;
import javax.inject.Provider;

public final class LocationSelectFragmentFactory implements Factory<Fragment> {
  private final LocationSelectModule module;

  /**
   * Supplies the dialog object that becomes the Fragment.
   */
  private final Provider<LocationSelectDialogFragment> argProvider;

  public LocationSelectFragmentFactory(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The dialog is fetched from argProvider on every call, so the result is whichever dialog that
    // provider currently gives.
    return provide(module, argProvider.get());
  }

  public static LocationSelectFragmentFactory create(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> argProvider) {
    return new LocationSelectFragmentFactory(module, argProvider);
  }

  public static Fragment provide(LocationSelectModule instance,
      LocationSelectDialogFragment arg) {
    // The module result is passed through checkNotNullFromProvides before it is returned as a plain Fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
