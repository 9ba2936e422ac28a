/*
 * Fixed log text for adding the tracking dialog to the launch dialog queue.
 */
package app.home.state

internal object TrackingDialogQueueLog : () -> String {
    override fun invoke() = "Adding Tracking to launchDialogsQueue"
}
