/*
 * Logs a check-in action under the label of an unexpected state, using its string form.
 */
package app.home.state

internal class UnexpectedStateLog(private val state: CheckInAction) : () -> String {
    override fun invoke() = "unexpected state=$state"
}
