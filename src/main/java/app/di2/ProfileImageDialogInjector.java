/*
 * Declares an AndroidInjector for ProfileImageDialog and a Builder factory that creates one from a
 * dialog instance.
 */
package app.di2;

import account.profile.dialog.ProfileImageDialog;
import dagger.android.AndroidInjector;

public interface ProfileImageDialogInjector extends AndroidInjector<ProfileImageDialog> {
  interface Builder extends AndroidInjector.Factory<ProfileImageDialog> {}
}
