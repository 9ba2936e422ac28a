package tracking

import analytics.ViewKey

/** A screen whose views are recorded: the key its views are recorded under. */
interface EventSink {
    /**
     * Each screen gives its own key; screens that share a key are recorded as one.
     */
    val viewKey: ViewKey
}
