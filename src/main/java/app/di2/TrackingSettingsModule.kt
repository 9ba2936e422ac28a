/*
 * Exposes one TrackingSettingsFragment under two types, as the TrackingSettingsView and as the
 * generic Fragment, so both bindings refer to the same instance.
 */
package app.di2

import androidx.fragment.app.Fragment
import logging.Tracer
import tracking.TrackingSettingsFragment
import tracking.TrackingSettingsView

class TrackingSettingsModule {

    init {
        Tracer.trace()
    }

    fun provideView(trackingSettingsFragment: TrackingSettingsFragment): TrackingSettingsView {
        Tracer.trace()
        return trackingSettingsFragment
    }

    fun provideFragment(trackingSettingsFragment: TrackingSettingsFragment): Fragment {
        Tracer.trace()
        return trackingSettingsFragment
    }
}
