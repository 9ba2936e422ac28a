package app.home.state

/**
 * Holds the check-in state; formatting waits until the message is requested.
 */
internal class ActionLog(private val state: CheckInState) : () -> String {
    override fun invoke() = "action=$state"
}
