/*
 * Logs a queue show-mode event using the event's string form.
 */
package app.home.state

import app.ui.common.ShowMode

internal class QueueEventLog(private val event: ShowMode) : () -> String {
    override fun invoke() = "onEach: queueEvent -> $event"
}
