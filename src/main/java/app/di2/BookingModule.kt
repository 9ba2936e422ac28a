package app.di2

import androidx.fragment.app.Fragment
import app.reserve.BookingProvider
import app.reserve.ReserveFilterCallback
import com.caldano.gritty.ui.reserve.BookingArgs
import com.caldano.gritty.ui.reserve.BookingFragment
import logging.Tracer

/**
 * Hands the booking screen out under the types its users ask for; every method returns its
 * argument unchanged.
 */
class BookingModule {

    init {
        Tracer.log()
    }

    fun bookingFragment(fragment: BookingFragment): Fragment {
        Tracer.trace()
        return fragment
    }

    /** The booking screen provides the booking it shows. */
    fun bookingProvider(provider: BookingFragment): BookingProvider {
        Tracer.trace()
        return provider
    }

    /** Only the booking fragment is a BookingArgs. */
    fun provideFragment(arg: BookingArgs): Fragment {
        Tracer.trace()
        // A BookingArgs that is not a Fragment throws ClassCastException here.
        return arg as Fragment
    }

    /** The booking screen receives the filter the user picks. */
    fun provideFilterCallback(arg: BookingArgs): ReserveFilterCallback {
        Tracer.trace()
        // There is no cast, so this compiles only because BookingArgs is itself a
        // ReserveFilterCallback.
        return arg
    }
}
