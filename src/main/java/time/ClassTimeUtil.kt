package time

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer
import org.joda.time.DateTime

/**
 * Time rules for classes.
 */
object ClassTimeUtil {
    /**
     * True while [now] lies in the class's geo check-in window (both ends included); waitlist
     * reservations cannot check in.
     */
    fun isGeoCheckInActive(scheduledClass: ScheduledClass, now: DateTime, reservationType: String): Boolean {
        val start = scheduledClass.classEntity.geoCheckInStartDateTime
        val end = scheduledClass.classEntity.geoCheckInEndDateTime
        // A class missing either window end never has check-in active; the waitlist type is
        // matched ignoring case.
        val active = !reservationType.equals("waitlist", ignoreCase = true) &&
            start != null && end != null && !now.isBefore(start) && !now.isAfter(end)
        Tracer.trace { "isGeoCheckInActive=$active" }
        return active
    }
}
