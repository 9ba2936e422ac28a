package app.di2;

import settings.SettingsFragment;

/**
 * Subcomponent contract for injecting SettingsFragment; it adds no members of its own.
 */
public interface SettingsFragmentSubcomponentBuilder extends zg.b_2<SettingsFragment> {
  interface SettingsFragmentSubcomponentBuilderFactory extends zg.b_2.a_2<SettingsFragment> {
  }
}
