/*
 * Lists every state the booking confirmation screen can be told to show, from loading and errors
 * to the loaded booking, sharing and check-in steps. ReservePresenter pushes these to its state
 * callback one at a time, often several in a row for one action, so the screen handles each as it
 * arrives.
 */
package com.caldano.gritty.ui.reserve

import app.ui.adapter.Component
import app.ui.common.GeoCheckInEvent
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot

/**
 * What the booking confirmation screen shows.
 */
sealed class ReserveConfirmationState {
    object Initial : ReserveConfirmationState()
    object Loading : ReserveConfirmationState()
    /**
     * Sent after Loading once a check-in answers, just before the CheckedIn, Error or
     * ShowFirstTimeCheckin state.
     */
    object HideLoading : ReserveConfirmationState()
    object Idle : ReserveConfirmationState()
    data class Error(val message: String) : ReserveConfirmationState()
    data class Message(val message: String) : ReserveConfirmationState()
    object ShowFirstTimeCheckin : ReserveConfirmationState()
    object ScheduleNotification : ReserveConfirmationState()
    data class ComponentsUpdated(val components: List<Component>) : ReserveConfirmationState()

    /**
     * The booked class is known: the studio's phone number and the calendar entry to add.
     */
    data class ReservationLoaded(
        val studioPhoneNumber: String,
        val reservationCalendarItem: ReservationCalendarItem
    ) : ReserveConfirmationState()

    /**
     * The presenter always passes share texts here; spot is null for a booking without one.
     */
    data class ShareClassState(val shareScheduledClass: ShareScheduledClass?, val spot: Spot?) :
        ReserveConfirmationState()

    object BookAnotherClass : ReserveConfirmationState()
    data class LaunchGeoCheckIn(val geoCheckInEvent: GeoCheckInEvent) : ReserveConfirmationState()
    /**
     * Carries the location's geo check-in distance, which is null when the class has no location
     * or the location has none.
     */
    data class AttemptCheckIn(val reservationId: String, val geoCheckInDistance: Long?) : ReserveConfirmationState()
    data class CheckedIn(val reservation: Reservation) : ReserveConfirmationState()
}
