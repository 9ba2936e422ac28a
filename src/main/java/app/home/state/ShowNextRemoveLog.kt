/*
 * Fixed log text for removing the queue's top item on a show-next request.
 */
package app.home.state

internal object ShowNextRemoveLog : () -> String {
    override fun invoke() = "QueueEvent.ShowNext -> removing the top item of the queue"
}
