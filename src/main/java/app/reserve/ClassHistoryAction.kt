package app.reserve

import logging.Tracer
import java.util.Date

/**
 * Actions of the class history list.
 */
sealed class ClassHistoryAction {
    /**
     * Moves the list to the page of [date]; null before any page is set.
     */
    data class UpdatePageAction(val date: Date?) : ClassHistoryAction() {
        /**
         * Runs on every construction, including copies made by copy().
         */
        init {
            Tracer.traceConstructor()
        }
    }
}
