/*
 * Declares an AndroidInjector for FilterOptionsFragment plus a Builder whose create takes the
 * fragment instance.
 */
package app.di2;

import app.reserve.FilterOptionsFragment;
import dagger.android.AndroidInjector;

public interface FilterOptionsFragmentInjector extends AndroidInjector<FilterOptionsFragment> {
  interface Builder extends AndroidInjector.Factory<FilterOptionsFragment> {}
}
