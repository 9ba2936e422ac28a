package app.di2

import androidx.fragment.app.Fragment
import app.reserve.BookingResultListener
import app.reserve.ReserveLink
import logging.Tracer
import reservation.PricingArgs

/** The module of the pricing screen, whose booking results go back to the screen linked to it. */
class PricingModule {

    init {
        Tracer.log()
    }

    fun createBookingResultListener(link: ReserveLink): BookingResultListener {
        Tracer.trace()
        return link
    }

    /** Only the pricing fragment is a PricingArgs. */
    fun provideFragment(arg: PricingArgs): Fragment {
        Tracer.trace()
        // The cast throws a ClassCastException if the bound PricingArgs is not a Fragment.
        return arg as Fragment
    }
}
