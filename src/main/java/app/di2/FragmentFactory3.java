package app.di2;

import androidx.fragment.app.Fragment;
import bh.e_2;
import bh.i_2;
import account.profile.dialog.LocationSelectDialogFragment;
import kh.a_2;

/**
 * Builds the location select Fragment from LocationSelectModule and the dialog fragment held by
 * argProvider.
 */
public final class FragmentFactory3 implements e_2<Fragment> {
  private final LocationSelectModule module;

  private final a_2<LocationSelectDialogFragment> argProvider;

  public FragmentFactory3(LocationSelectModule module,
      a_2<LocationSelectDialogFragment> argProvider) {
    this.module = module;
    this.argProvider = argProvider;
  }

  @Override
  public Fragment get() {
    // The dialog fragment is read from argProvider on every call rather than stored.
    return provide(module, argProvider.get());
  }

  public static FragmentFactory3 create(LocationSelectModule module,
      a_2<LocationSelectDialogFragment> argProvider) {
    return new FragmentFactory3(module, argProvider);
  }

  public static Fragment provide(LocationSelectModule instance,
      LocationSelectDialogFragment arg) {
    // The module result is passed through i_2.e before it is returned as a plain Fragment.
    return i_2.e(instance.provideFragment(arg));
  }
}
