package app.inject

import androidx.fragment.app.Fragment

/** The marketing settings screen. */
class MarketingSettingsFragment : Fragment(), MarketingSettingsView
