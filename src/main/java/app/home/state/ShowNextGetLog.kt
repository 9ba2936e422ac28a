/*
 * Fixed log text for fetching the next item from the queue.
 */
package app.home.state

internal object ShowNextGetLog : () -> String {
    override fun invoke() = "QueueEvent.ShowNext -> get the next item from the queue"
}
