/*
 * Logs why a reservation cannot be rated, embedding the reservation's own string form.
 */
package app.home.state

import com.caldano.gritty.repository.models.Reservation

internal class CannotRateReservationLog(private val reservation: Reservation) : () -> String {
    override fun invoke() =
        "Cannot rate this class since instructors were not present in this class reservation=${reservation}"
}
