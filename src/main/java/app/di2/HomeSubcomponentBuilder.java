package app.di2;

import app.home.state.HomeFragment;

/**
 * Subcomponent contract for injecting HomeFragment; it adds no members of its own.
 */
public interface HomeSubcomponentBuilder extends zg.b_2<HomeFragment> {
  interface HomeSubcomponentBuilderFactory extends zg.b_2.a_2<HomeFragment> {
  }
}
