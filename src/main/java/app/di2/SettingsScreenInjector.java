/*
 * Declares an AndroidInjector for SettingsScreen and a Builder factory that creates one per
 * instance.
 */
package app.di2;

import app.inject.SettingsScreen;
import dagger.android.AndroidInjector;

public interface SettingsScreenInjector extends AndroidInjector<SettingsScreen> {
  interface Builder extends AndroidInjector.Factory<SettingsScreen> {}
}
