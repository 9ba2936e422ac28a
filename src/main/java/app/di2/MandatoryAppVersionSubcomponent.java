/*
 * Dagger Android injector for MandatoryAppVersionActivity, created for each activity instance by
 * the nested Factory interface declared below.
 */
package app.di2;

import com.caldano.gritty.ui.launcher.MandatoryAppVersionActivity;
import dagger.android.AndroidInjector;

public interface MandatoryAppVersionSubcomponent extends AndroidInjector<MandatoryAppVersionActivity> {
  interface Factory extends AndroidInjector.Factory<MandatoryAppVersionActivity> {
  }
}
