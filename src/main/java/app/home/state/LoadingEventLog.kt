/*
 * Logs a loading visibility event using the event's string form.
 */
package app.home.state

import app.ui.common.Visibility

internal class LoadingEventLog(private val event: Visibility) : () -> String {
    override fun invoke() = "onEach: loadingEvent -> $event"
}
