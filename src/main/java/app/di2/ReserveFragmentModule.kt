/*
 * Dagger bindings for the reservation details screen. The ReservationDetailsFragment is exposed
 * both as a Fragment and as a ReservationDetailsWrapper, so both resolve to the same object. Each
 * method logs through Tracer.trace before returning.
 */
package app.di2

import analytics.EventService
import analytics.ViewKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.reserve.BooleanStateMachine
import app.reserve.ReservationDetailsWrapper
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Bindings of the reservation details screen.
 */
@Module
class ReserveFragmentModule {

    @Provides
    fun reserveFragment(viewModel: ReservationDetailsFragment): Fragment {
        Tracer.trace()
        return viewModel
    }

    @Provides
    fun booleanStateMachine(lifecycle: Lifecycle, dispatcher: CoroutineScope): BooleanStateMachine {
        Tracer.trace()
        // Unscoped, so every request builds a new BooleanStateMachine on the given lifecycle and
        // scope.
        return BooleanStateMachine(lifecycle, dispatcher)
    }

    /** The reservation details' views are recorded as RESERVATION_DETAILS_VIEWED. */
    @Provides
    fun eventService(): EventService {
        Tracer.trace()
        return ViewKey.RESERVATION_DETAILS_VIEWED
    }

    @Provides
    fun reservationDetailsWrapper(details: ReservationDetailsFragment): ReservationDetailsWrapper {
        Tracer.trace()
        return details
    }
}
