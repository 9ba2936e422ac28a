package app.di2;

import app.inject.SettingsScreen;
import injector.AndroidInjector;

/**
 * Subcomponent injector for SettingsScreen.
 */
public interface TenthInjectorBuilder extends AndroidInjector<SettingsScreen> {
  interface Builder extends AndroidInjector.Factory<SettingsScreen> {}
}
