/*
 * Fixed log text that covers both the init and the refresh home actions.
 */
package app.home.state

internal object InitRefreshActionLog : () -> String {
    override fun invoke() = "HomeAction.Init, HomeAction.Refresh"
}
