package app.di2;

import settings.SettingsActivity;

/**
 * Subcomponent contract for injecting SettingsActivity; it adds no members of its own.
 */
public interface SettingsActivitySubcomponentBuilder extends zg.b_2<SettingsActivity> {
  interface SettingsActivitySubcomponentBuilderFactory extends zg.b_2.a_2<SettingsActivity> {
  }
}
