package app.inject

/** The settings screen as its Theme sees it; SettingsFragment is the one implementation. */
interface SettingsProvider
