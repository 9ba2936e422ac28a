package app.inject

/** The settings screen under the name that SettingsScreenInjector injects; SettingsFragment is it. */
interface SettingsScreen
