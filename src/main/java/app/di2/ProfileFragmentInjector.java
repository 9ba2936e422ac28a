/*
 * Lets ProfileFragment get its members through AndroidInjector, with a Factory that builds the
 * injector.
 */
package app.di2;

import app.profile.ProfileFragment;
import dagger.android.AndroidInjector;

public interface ProfileFragmentInjector extends AndroidInjector<ProfileFragment> {
  interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
}
