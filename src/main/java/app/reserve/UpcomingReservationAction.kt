package app.reserve

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer

/**
 * What the upcoming reservations list asks of its state machine; pages count from 1.
 */
sealed class UpcomingReservationAction {
    init {
        Tracer.traceConstructor()
    }

    data class Init(val page: Int = 1) : UpcomingReservationAction()

    data class Refresh(val page: Int = 1) : UpcomingReservationAction()

    /**
     * This action has no default page, so the caller must name the page to load, counted from 1 as
     * in Init and Refresh.
     */
    data class LoadNextReservationPage(val page: Int) : UpcomingReservationAction()

    data class CheckInUser(val reservationId: String, val scheduledClass: ScheduledClass?) : UpcomingReservationAction()
}
