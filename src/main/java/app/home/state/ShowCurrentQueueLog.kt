/*
 * Fixed log text for showing the queue's top item as the current item.
 */
package app.home.state

internal object ShowCurrentQueueLog : () -> String {
    override fun invoke() = "QueueEvent.SHOW_CURRENT -> showing the top item of the queue"
}
