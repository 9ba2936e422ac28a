/*
 * Logs a message state using the event's name property rather than its full string form.
 */
package app.home.state

import app.ui.common.NamedBase

internal class MessageStateLog(private val event: NamedBase) : () -> String {
    override fun invoke(): String {
        return "onEach: stateCallback.state = HomeState.Message(${event.name})"
    }
}
