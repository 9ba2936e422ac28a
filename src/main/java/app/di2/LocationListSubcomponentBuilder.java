package app.di2;

import location.LocationListFragment;

/**
 * Subcomponent contract for injecting LocationListFragment; it adds no members of its own.
 */
public interface LocationListSubcomponentBuilder extends dagger.android.AndroidInjector<LocationListFragment> {
  interface LocationListSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<LocationListFragment> {
  }
}
