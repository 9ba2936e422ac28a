package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment
import com.caldano.gritty.repository.models.Reservation
import logging.Tracer

/**
 * Where the reserve screens go next.
 */
object ReserveNavigationEvent {
    /** The details of [reservation]. */
    fun fromReservation(reservation: Reservation): Fragment {
        Tracer.trace { "reservationId=${reservation.id}" }
        // Checked-in and plain reservations open the same details screen, and only the id is
        // passed.
        return ReservationDetailsFragment.newInstance(reservation.id)
    }

    /** The details of [reservation] once the user is checked in to it. */
    fun checkedIn(reservation: Reservation): Fragment = fromReservation(reservation)
}
