/*
 * Fixed log text for a show-next request on an empty queue.
 */
package app.home.state

internal object ShowNextEmptyLog : () -> String {
    override fun invoke() = "QueueEvent.ShowNext -> Queue is empty. Nothing to show"
}
