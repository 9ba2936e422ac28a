/*
 * Lets MultiLocationSelectDialogFragment get its members through AndroidInjector, with a Factory
 * that builds the injector.
 */
package app.di2;

import account.profile.dialog.MultiLocationSelectDialogFragment;
import dagger.android.AndroidInjector;

public interface MultiLocationSelectDialogFragmentInjector extends AndroidInjector<MultiLocationSelectDialogFragment> {
  interface Factory extends AndroidInjector.Factory<MultiLocationSelectDialogFragment> {}
}
