/*
 * Fixed log text for setting the home state to refresh.
 */
package app.home.state

internal object RefreshStateLog : () -> String {
    override fun invoke(): String =
            "stateCallbackState.state = HomeState.Refresh"
}
