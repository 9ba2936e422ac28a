package app.reserve

import logging.Tracer
import java.util.Date

/**
 * A date picked on the schedule.
 */
sealed class DateSelectedAction {
    /**
     * Runs for every SelectDate, since constructing the subclass calls this.
     */
    init {
        Tracer.traceConstructor()
    }

    data class SelectDate(val date: Date) : DateSelectedAction()
}
