/*
 * Exposes a HomeFragment as a plain Fragment via HomeModule.fragment, fetching the HomeFragment
 * from the provider on every get(). CheckInActionHandlerFactory uses the same module and input
 * type for the check-in handler.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.home.state.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeFragmentFactory implements Factory<Fragment> {
  private final HomeModule module;

  private final Provider<HomeFragment> provider;

  public HomeFragmentFactory(HomeModule module, Provider<HomeFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static HomeFragmentFactory create(HomeModule module,
      Provider<HomeFragment> provider) {
    return new HomeFragmentFactory(module, provider);
  }

  public static Fragment provideHomeFragment(HomeModule instance, HomeFragment homeFragment) {
    // A null from fragment throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.fragment(homeFragment));
  }

  @Override
  public Fragment get() {
    return provideHomeFragment(module, provider.get());
  }
}
