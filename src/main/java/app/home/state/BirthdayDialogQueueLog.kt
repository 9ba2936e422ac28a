/*
 * Fixed log text announcing that a birthday dialog is being added to the queue.
 */
package app.home.state

internal object BirthdayDialogQueueLog : () -> String {
    override fun invoke() = "Adding BirthdayDialog to Queue"
}
