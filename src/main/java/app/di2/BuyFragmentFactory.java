/*
 * Exposes a BuyFragment as a plain Fragment binding by handing it to BuyModule.provideFragment.
 * get() fetches the BuyFragment from viewModelProvider and delegates to the static
 * provideFragment, where checkNotNullFromProvides throws if the module returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.injection.BuyFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BuyFragmentFactory implements Factory<Fragment> {
  private final BuyModule module;

  /**
   * Yields the BuyFragment itself, the only input that provideFragment needs.
   */
  private final Provider<BuyFragment> viewModelProvider;

  public BuyFragmentFactory(BuyModule module, Provider<BuyFragment> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, viewModelProvider.get());
  }

  public static BuyFragmentFactory create(BuyModule module,
      Provider<BuyFragment> viewModelProvider) {
    return new BuyFragmentFactory(module, viewModelProvider);
  }

  public static Fragment provideFragment(BuyModule instance, BuyFragment viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(viewModel));
  }
}
