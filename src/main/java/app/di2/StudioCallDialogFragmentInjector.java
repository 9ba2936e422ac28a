/*
 * Declares an AndroidInjector for StudioCallDialogFragment and a Builder factory that creates one
 * from a fragment instance.
 */
package app.di2;

import app.dialogs.StudioCallDialogFragment;
import dagger.android.AndroidInjector;

public interface StudioCallDialogFragmentInjector extends AndroidInjector<StudioCallDialogFragment> {
  interface Builder extends AndroidInjector.Factory<StudioCallDialogFragment> {}
}
