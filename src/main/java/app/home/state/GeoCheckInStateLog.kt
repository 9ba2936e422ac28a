/*
 * Logs a geo check-in launch using the whole event's string form, not only its id.
 */
package app.home.state

import app.ui.common.GeoCheckInEvent

internal class GeoCheckInStateLog(private val event: GeoCheckInEvent) : () -> String {
    override fun invoke(): String =
            "stateCallbackState.state = HomeState.LaunchGeoCheckIn($event)"
}
