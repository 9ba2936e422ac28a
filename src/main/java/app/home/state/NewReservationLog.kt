/*
 * Fixed log text marking a new reservation, with no details of the reservation.
 */
package app.home.state

internal object NewReservationLog : () -> String {
    override fun invoke() = "New reservation."
}
