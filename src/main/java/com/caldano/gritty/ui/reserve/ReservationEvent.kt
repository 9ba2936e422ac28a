package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ScheduledClass

/**
 * What the reservation details screen asks of its state machine.
 */
sealed class ReservationEvent {
    /**
     * Loads the same way as Refresh, replacing any load still running.
     */
    data class LoadReservation(val reservationId: String, val isHistory: Boolean) : ReservationEvent()
    /**
     * Handled exactly like LoadReservation.
     */
    data class Refresh(val reservationId: String, val isHistory: Boolean) : ReservationEvent()

    /** A check-in of the loaded reservation; a user who never took a class is told how first. */
    data class CheckInAttempt(val scheduledClass: ScheduledClass, val isFirstClassTaken: Boolean) : ReservationEvent()
}
