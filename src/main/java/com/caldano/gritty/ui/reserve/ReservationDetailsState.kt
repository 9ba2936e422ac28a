package com.caldano.gritty.ui.reserve

import app.ui.adapter.Component
import app.ui.common.GeoCheckInEvent
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot

/**
 * What the reservation details screen shows.
 */
sealed class ReservationDetailsState {
    object Init : ReservationDetailsState()
    object Loading : ReservationDetailsState()
    /**
     * Ends a Loading with no other change; sent when geo check-in is dismissed and after a
     * check-in succeeds.
     */
    object HideLoading : ReservationDetailsState()
    data class Error(val message: String) : ReservationDetailsState()
    data class Success(val reservation: Reservation) : ReservationDetailsState()
    data class ComponentsUpdated(val components: List<Component>) : ReservationDetailsState()
    /**
     * Sent instead of a check-in while the user has not taken a first class.
     */
    object ShowFirstTimeCheckin : ReservationDetailsState()
    data class Message(val message: String) : ReservationDetailsState()

    /**
     * The reservation is loaded. The check-in button shows when check-in is available (the
     * user's own booking, not yet checked in) and visible (its window is open); hasGeoCheckIn
     * gates it by the distance to the studio at latitude/longitude.
     */
    data class ReservationLoaded(
        val isCheckInAvailable: Boolean,
        val isCheckInVisible: Boolean,
        val hasGeoCheckIn: Boolean,
        val latitude: Double?,
        val longitude: Double?,
        val geoCheckInDistance: Long?,
        val scheduledClass: ScheduledClass,
        val calendarItem: ReservationCalendarItem
    ) : ReservationDetailsState()

    data class LaunchGeoCheckIn(val geoCheckInEvent: GeoCheckInEvent) : ReservationDetailsState()
    data class AttemptCheckIn(val scheduledClass: ScheduledClass, val isFirstClassTaken: Boolean) : ReservationDetailsState()
    /**
     * Sent after a successful check-in so the screen asks for a reload; the state machine does not
     * reload by itself.
     */
    object Refresh : ReservationDetailsState()
    /**
     * Either part may be null.
     */
    data class ShareClassState(val shareScheduledClass: ShareScheduledClass?, val spot: Spot?) : ReservationDetailsState()
}
