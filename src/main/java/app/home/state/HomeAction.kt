package app.home.state

import com.caldano.gritty.repository.models.ScheduledClass

/**
 * What HomeStateMachine.submitAction is asked to do: load the screen (Initial), load it again after
 * a dismissal or pull-to-refresh (Dismissed), or check in to a reservation.
 */
sealed class HomeAction {

    object Initial : HomeAction()

    object Dismissed : HomeAction()

    /**
     * checkIn may be null, so reservationId alone identifies the reservation.
     */
    data class AttemptCheckIn(val reservationId: String, val checkIn: ScheduledClass?) : HomeAction()
}
