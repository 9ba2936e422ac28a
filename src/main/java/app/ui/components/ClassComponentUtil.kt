package app.ui.components

import analytics.AnalyticsEvent
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Decisions and texts shared by the class rows.
 */
class ClassComponentUtil {
    init {
        Tracer.traceConstructor()
    }

    /** The start time in the device's format and, when known, the duration: "6:00 AM · 45 min". */
    fun timeText(scheduledClass: ScheduledClass): String {
        Tracer.traceMethod()
        val classEntity = scheduledClass.classEntity
        // A parsed start is printed in the device's short time format; without one, the raw
        // startTime text is shown as it is.
        val startTime = classEntity.startDateTime?.let { DateTimeFormat.shortTime().print(it) } ?: classEntity.startTime
        // Null parts are dropped, so with no duration the text is just the time, with no
        // separator.
        return listOfNotNull(startTime, scheduledClass.classType?.durationFormatted).joinToString(" · ")
    }

    /** Whether [now] lies in the class's check-in window; a class without one cannot be checked in to. */
    fun isCheckInOpen(classEntity: ClassEntity, now: DateTime = DateTime()): Boolean {
        Tracer.traceMethod()
        val start = classEntity.geoCheckInStartDateTime ?: return false
        val end = classEntity.geoCheckInEndDateTime ?: return false
        // Both ends count as open: a now equal to start or to end returns true.
        return !now.isBefore(start) && !now.isAfter(end)
    }

    /**
     * What a tap on [component] does: a cancelled class only explains itself, a class that has
     * started can no longer be booked, and any other tap is tracked and opens the class.
     */
    fun clickAction(component: ClassComponent, now: DateTime = DateTime()): ClickAction {
        Tracer.traceMethod()
        val start = component.scheduledClass.classEntity.startDateTime
        return when {
            // Checked first and ignoring case, so a cancelled class only ever gets the silent
            // action.
            component.reservationStatus.equals(CLASS_CANCELLED, ignoreCase = true) -> ClickAction.SilentClickAction
            // Only a row without a reservation goes idle once its start has passed; a reserved row
            // stays tappable so it can open its reservation.
            component.reservationId == null && start != null && start.isBefore(now) -> ClickAction.IdleClickAction
            else -> ClickAction.TrackClick(AnalyticsEvent.CLASS_TAPPED)
        }
    }

    private companion object {
        const val CLASS_CANCELLED = "Class Cancelled"
    }
}
