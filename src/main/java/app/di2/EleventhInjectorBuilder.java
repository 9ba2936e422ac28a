package app.di2;

import injector.AndroidInjector;
import profile.ProfileActivity;

/**
 * Subcomponent injector for ProfileActivity.
 */
public interface EleventhInjectorBuilder extends AndroidInjector<ProfileActivity> {
  interface Builder extends AndroidInjector.Factory<ProfileActivity> {}
}
