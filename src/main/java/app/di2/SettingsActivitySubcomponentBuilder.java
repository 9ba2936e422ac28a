/*
 * Declares a SettingsActivity injector and a nested factory that creates one per activity
 * instance.
 */
package app.di2;

import settings.SettingsActivity;

public interface SettingsActivitySubcomponentBuilder extends dagger.android.AndroidInjector<SettingsActivity> {
  interface SettingsActivitySubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<SettingsActivity> {
  }
}
