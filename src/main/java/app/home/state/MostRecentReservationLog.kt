/*
 * Logs the reservation chosen as most recent, using its string form.
 */
package app.home.state

import com.caldano.gritty.repository.models.Reservation

internal class MostRecentReservationLog(private val reservation: Reservation) : () -> String {
    override fun invoke() = "most recent reservation = $reservation"
}
