/*
 * Logs an attempted check-in's reservation id. Invoking it with any other GeoCheckInEvent subtype
 * throws ClassCastException.
 */
package app.home.state

import app.ui.common.GeoCheckInEvent

internal class AttemptCheckInStateLog(private val event: GeoCheckInEvent) : () -> String {
    override fun invoke(): String =
        "stateCallbackState.state = HomeState.AttemptCheckIn(${(event as GeoCheckInEvent.AttemptCheckIn).reservationId})"
}
