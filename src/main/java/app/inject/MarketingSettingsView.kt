package app.inject

/** The marketing settings screen as its logic sees it; MarketingSettingsFragment is the one implementation. */
interface MarketingSettingsView
