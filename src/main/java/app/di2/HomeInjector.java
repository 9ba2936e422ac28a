/*
 * Lets HomeFragment get its members through AndroidInjector, with a Factory that builds the
 * injector.
 */
package app.di2;

import app.home.state.HomeFragment;
import dagger.android.AndroidInjector;

public interface HomeInjector extends AndroidInjector<HomeFragment> {
  interface Factory extends AndroidInjector.Factory<HomeFragment> {}
}
