/*
 * A fragment filling the SettingsProvider and SettingsScreen roles whose own body only records
 * creation.
 */
package settings

import androidx.fragment.app.Fragment
import app.inject.SettingsProvider
import app.inject.SettingsScreen
import logging.Tracer

/** The settings screen. */
class SettingsFragment : Fragment(), SettingsProvider, SettingsScreen {

    init {
        Tracer.created()
    }
}
