/*
 * Declares an AndroidInjector for FirstTimeCheckinDialog and a Builder factory that creates one
 * from a dialog instance.
 */
package app.di2;

import account.profile.dialog.FirstTimeCheckinDialog;
import dagger.android.AndroidInjector;

public interface FirstTimeCheckinDialogInjector extends AndroidInjector<FirstTimeCheckinDialog> {
  interface Builder extends AndroidInjector.Factory<FirstTimeCheckinDialog> {}
}
