/*
 * Fixed log text for setting the state to show the first-time check-in.
 */
package app.home.state

internal object FirstTimeCheckinLog : () -> String {
    override fun invoke(): String {
        return "onEach: stateCallback.state = ReservationDetailsState.ShowFirstTimeCheckin"
    }
}
