package app.di2

import androidx.fragment.app.Fragment
import location.LocationFragment
import logging.Tracer

/** The module of the location screen, whose list follows its scrolling. */
class RecyclerViewScrollingEventRelay {

    init {
        Tracer.log()
    }

    fun locationFragment(fragment: LocationFragment): Fragment {
        Tracer.trace()
        return fragment
    }
}
