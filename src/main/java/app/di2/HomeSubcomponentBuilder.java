/*
 * Declares a HomeFragment injector and a nested factory creating one per fragment.
 */
package app.di2;

import app.home.state.HomeFragment;

public interface HomeSubcomponentBuilder extends dagger.android.AndroidInjector<HomeFragment> {
  interface HomeSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<HomeFragment> {
  }
}
