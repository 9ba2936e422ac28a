/*
 * Fixed log text for an activity event that the upcoming-reservation screen ignored.
 */
package app.home.state

internal object IgnoredUpcomingEventLog : () -> String {
    override fun invoke(): String {
        return "ignored ActivityEvent for UpcomingReservation screen"
    }
}
