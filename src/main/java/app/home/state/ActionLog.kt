/*
 * Formats a check-in state into an action= log line when invoked.
 */
package app.home.state

import state.CheckInState

internal class ActionLog(private val state: CheckInState) : () -> String {
    override fun invoke() = "action=$state"
}
