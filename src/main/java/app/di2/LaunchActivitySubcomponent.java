/*
 * Dagger Android injector for LaunchActivity, created for each activity instance by the nested
 * Factory.
 */
package app.di2;

import com.caldano.gritty.ui.launcher.LaunchActivity;
import dagger.android.AndroidInjector;

public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
  interface Factory extends AndroidInjector.Factory<LaunchActivity> {
  }
}
