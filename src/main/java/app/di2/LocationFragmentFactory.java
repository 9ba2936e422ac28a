package app.di2;

import androidx.fragment.app.Fragment;
import location.LocationFragment;

/**
 * Factory for the location Fragment, built by LocationModule from a
 * LocationFragment.
 */
public final class LocationFragmentFactory implements dagger.internal.Factory<Fragment> {
  private final LocationModule module;

  private final javax.inject.Provider<LocationFragment> provider;

  public LocationFragmentFactory(LocationModule module,
      javax.inject.Provider<LocationFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static Fragment provideLocationFragment(LocationModule instance,
      LocationFragment fragment) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.locationFragment(fragment));
  }

  public static LocationFragmentFactory create(LocationModule module,
      javax.inject.Provider<LocationFragment> provider) {
    return new LocationFragmentFactory(module, provider);
  }

  @Override
  public Fragment get() {
    // The fragment provider is read on every get(), so each call may produce a new instance.
    return provideLocationFragment(module, provider.get());
  }
}
