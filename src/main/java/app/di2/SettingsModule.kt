/*
 * Hands out a SettingsFragment as a plain Fragment and returns the instance it receives;
 * construction is logged.
 */
package app.di2

import androidx.fragment.app.Fragment
import logging.Tracer
import settings.SettingsFragment

class SettingsModule {

    init {
        Tracer.log()
    }

    fun settingsFragment(fragment: SettingsFragment): Fragment {
        Tracer.trace()
        return fragment
    }
}
