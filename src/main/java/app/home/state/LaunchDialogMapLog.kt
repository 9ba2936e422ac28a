/*
 * Logs a launch dialog as it is being mapped, using its string form.
 */
package app.home.state

internal class LaunchDialogMapLog(private val dialog: LaunchDialog) : () -> String {
    override fun invoke() = "launchDialog being mapped -> $dialog"
}
