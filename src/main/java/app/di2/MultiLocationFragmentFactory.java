/*
 * Exposes a MultiLocationSelectDialogFragment as a plain Fragment by calling
 * MultiLocationModule.fragment. Every get() re-fetches the dialog fragment from the provider and
 * re-invokes the module. Whether repeated calls yield the same object therefore rests on the
 * provider's binding.
 */
package app.di2;

import account.profile.dialog.MultiLocationSelectDialogFragment;
import androidx.fragment.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MultiLocationFragmentFactory implements Factory<Fragment> {
  private final MultiLocationModule module;

  private final Provider<MultiLocationSelectDialogFragment> provider;

  public MultiLocationFragmentFactory(MultiLocationModule module,
      Provider<MultiLocationSelectDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MultiLocationFragmentFactory create(MultiLocationModule module,
      Provider<MultiLocationSelectDialogFragment> provider) {
    return new MultiLocationFragmentFactory(module, provider);
  }

  public static Fragment provideFragment(MultiLocationModule instance,
      MultiLocationSelectDialogFragment multiLocationSelectDialogFragment) {
    // A null from fragment is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.fragment(multiLocationSelectDialogFragment));
  }

  @Override
  public Fragment get() {
    // provideFragment is static, so get() adds nothing beyond the provider lookup.
    return provideFragment(module, provider.get());
  }
}
