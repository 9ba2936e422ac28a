package app.di2;

import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import account.profile.dialog.LocationSelectDialogFragment;
import javax.inject.Provider;

/**
 * Builds the location select Fragment from LocationSelectModule and the dialog fragment held by
 * argProvider.
 */
public final class FragmentFactory3 implements Factory<Fragment> {
  private final LocationSelectModule module;

  private final Provider<LocationSelectDialogFragment> argProvider;

  public FragmentFactory3(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The dialog fragment is read from argProvider on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static FragmentFactory3 create(LocationSelectModule module,
      Provider<LocationSelectDialogFragment> argProvider) {
    return new FragmentFactory3(module, argProvider);
  }

  public static Fragment provide(LocationSelectModule instance,
      LocationSelectDialogFragment arg) {
    // The module result is passed through i_2.e before it is returned as a plain Fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(arg));
  }
}
