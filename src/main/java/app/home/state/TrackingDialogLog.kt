/*
 * Fixed log text for adding tracking. It is identical to the text of TrackingDialogQueueLog.
 */
package app.home.state

internal object TrackingDialogLog : () -> String {
    override fun invoke() = "Adding Tracking to launchDialogsQueue"
}
