/*
 * Dagger Android injector for MaintenanceModeActivity, created for each activity instance by the
 * nested Factory interface.
 */
package app.di2;

import com.caldano.gritty.MaintenanceModeActivity;
import dagger.android.AndroidInjector;

public interface MaintenanceModeSubcomponent extends AndroidInjector<MaintenanceModeActivity> {
  interface Factory extends AndroidInjector.Factory<MaintenanceModeActivity> {
  }
}
