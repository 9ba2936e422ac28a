package app.formatting

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer

/**
 * The date and start time of a class as one line, e.g. "Mon, Jan 6 · 7:30 AM".
 */
object ClassTimeFormatter {
    fun format(scheduledClass: ScheduledClass): String {
        Tracer.trace()
        // If startDate and startTime are both null, the result is an empty string. If only one is
        // set, that one is shown alone.
        val entity = scheduledClass.classEntity
        // Without a parsed start the raw date and time strings from the class are shown.
        return entity.startDateTime?.toString("EEE, MMM d · h:mm a")
            ?: listOfNotNull(entity.startDate, entity.startTime).joinToString(" ")
    }
}
