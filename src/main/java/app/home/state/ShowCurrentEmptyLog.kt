/*
 * Fixed log text for a show-current request when the queue is empty.
 */
package app.home.state

internal object ShowCurrentEmptyLog : () -> String {
    override fun invoke() = "QueueEvent.SHOW_CURRENT -> Queue is empty. Nothing to show"
}
