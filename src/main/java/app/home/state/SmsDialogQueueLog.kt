/*
 * Fixed log text for adding the SMS dialog to the launch dialog queue.
 */
package app.home.state

internal object SmsDialogQueueLog : () -> String {
    override fun invoke() = "Adding SMS to launchDialogsQueue"
}
