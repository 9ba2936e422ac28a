package app.home.state

import com.caldano.gritty.repository.models.ScheduledClass

/**
 * What HomeFragment reports to HomeStateMachine.process: the screen is shown (Idle), it is
 * refreshed (Dismissed), or the user checks in.
 */
sealed class HomeEvent {

    object Idle : HomeEvent()

    object Dismissed : HomeEvent()

    /**
     * scheduledClass may be null, so reservationId alone identifies the reservation.
     */
    data class CheckInUser(val reservationId: String, val scheduledClass: ScheduledClass?) : HomeEvent()
}
