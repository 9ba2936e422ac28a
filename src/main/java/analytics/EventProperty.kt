package analytics

/**
 * One named value sent along with an EventAnalytics event.
 */
data class EventProperty(val key: String, val value: Any)
