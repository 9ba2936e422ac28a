package app.di2

import addons.AddOnsFragment
import analytics.EventService
import analytics.ViewKey
import androidx.fragment.app.Fragment
import logging.Tracer

/** The module of the add-ons screen. */
class AddOnsModule {

    init {
        Tracer.log()
    }

    /**
     * Hands back the same fragment, typed as a plain Fragment.
     */
    fun addOnsFragment(fragment: AddOnsFragment): Fragment {
        Tracer.trace()
        return fragment
    }

    /** The add-ons' views are recorded as ADDONS_VIEWED. */
    fun eventService(): EventService {
        Tracer.trace()
        return ViewKey.ADDONS_VIEWED
    }
}
