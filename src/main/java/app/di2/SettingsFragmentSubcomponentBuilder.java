/*
 * Declares a SettingsFragment injector and a nested factory that creates one per fragment
 * instance.
 */
package app.di2;

import settings.SettingsFragment;

public interface SettingsFragmentSubcomponentBuilder extends dagger.android.AndroidInjector<SettingsFragment> {
  interface SettingsFragmentSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<SettingsFragment> {
  }
}
