package app.inject

/** The settings screen under the name that TenthInjectorBuilder injects; SettingsFragment is it. */
interface SettingsScreen
