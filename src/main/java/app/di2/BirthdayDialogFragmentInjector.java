/*
 * Lets BirthdayDialogFragment get its members through AndroidInjector, with a Factory that builds
 * the injector.
 */
package app.di2;

import account.profile.dialog.BirthdayDialogFragment;
import dagger.android.AndroidInjector;

public interface BirthdayDialogFragmentInjector extends AndroidInjector<BirthdayDialogFragment> {
  interface Factory extends AndroidInjector.Factory<BirthdayDialogFragment> {}
}
