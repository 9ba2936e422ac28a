package app.di2;

import location.LocationListFragment;

/**
 * Subcomponent contract for injecting LocationListFragment; it adds no members of its own.
 */
public interface LocationListSubcomponentBuilder extends zg.b_2<LocationListFragment> {
  interface LocationListSubcomponentBuilderFactory extends zg.b_2.a_2<LocationListFragment> {
  }
}
