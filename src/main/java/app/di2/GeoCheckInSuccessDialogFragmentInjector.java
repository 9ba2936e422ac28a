/*
 * Declares an AndroidInjector for GeoCheckInSuccessDialogFragment and a Builder factory that
 * creates one from a given fragment instance.
 */
package app.di2;

import app.dialogs.GeoCheckInSuccessDialogFragment;
import dagger.android.AndroidInjector;

public interface GeoCheckInSuccessDialogFragmentInjector extends AndroidInjector<GeoCheckInSuccessDialogFragment> {
  interface Builder extends AndroidInjector.Factory<GeoCheckInSuccessDialogFragment> {}
}
