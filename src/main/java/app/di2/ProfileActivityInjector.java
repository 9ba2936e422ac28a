/*
 * Declares an AndroidInjector for ProfileActivity and a Builder factory that creates one per
 * activity instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import profile.ProfileActivity;

public interface ProfileActivityInjector extends AndroidInjector<ProfileActivity> {
  interface Builder extends AndroidInjector.Factory<ProfileActivity> {}
}
