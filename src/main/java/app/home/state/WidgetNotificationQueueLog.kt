/*
 * Fixed log text for adding the widget notification dialog to the launch dialog queue.
 */
package app.home.state

internal object WidgetNotificationQueueLog : () -> String {
    override fun invoke() = "Adding Widget Notification Dialog to launchDialogQueue"
}
