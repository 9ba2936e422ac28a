package app.di2

import androidx.fragment.app.Fragment
import app.reserve.BookingProvider
import com.caldano.gritty.ui.reserve.BookingFragment
import logging.Tracer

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
}
