/*
 * Dagger Android injector for SettingsFragment, created per fragment by the nested Factory.
 */
package app.di2;

import settings.SettingsFragment;
import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<SettingsFragment> {
  interface Factory extends AndroidInjector.Factory<SettingsFragment> {
  }
}
