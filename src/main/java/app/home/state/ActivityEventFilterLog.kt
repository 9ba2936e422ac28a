/*
 * Builds the log line for an event reaching the activity-event filter.
 */
package app.home.state

import app.ui.common.NamedBase

internal class ActivityEventFilterLog(private val event: NamedBase) : () -> String {
    override fun invoke(): String = "filter: ActivityEvent=$event"
}
