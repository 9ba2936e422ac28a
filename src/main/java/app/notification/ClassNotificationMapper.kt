/*
 * Builds ClassNotificationInfo either from a stored ClassNotificationEntity, copied field by
 * field, or from a live Reservation, for which it composes localized text from instructor, time
 * and location. Missing reservation fields fall back to string resources or to epoch zero. Any
 * failure while building the reservation version yields null instead of throwing.
 */
package app.notification

import android.content.res.Resources
import app.database.ClassNotificationEntity
import logging.Tracer
import app.util.Dates
import com.caldano.gritty.repository.models.Reservation
import com.caldano.st8.R
import org.joda.time.DateTime

/**
 * Argument order must match the ClassNotificationInfo constructor; each stored time is wrapped in
 * a Joda DateTime.
 */
fun toClassNotificationInfo(notification: ClassNotificationEntity): ClassNotificationInfo {
    Tracer.trace()
    return ClassNotificationInfo(
            notification.reservationId,
            notification.description,
            DateTime(notification.classStartDateTime),
            notification.priority,
            notification.status,
            notification.category,
            DateTime(notification.geoCheckInEndDateTime),
            DateTime(notification.geoCheckInStartDateTime),
            notification.location
    )
}

fun buildClassNotificationInfo(resources: Resources, reservation: Reservation): ClassNotificationInfo? {
    Tracer.trace()
    // Only the first listed instructor is named; an empty list shows the placeholder text instead.
    val instructor = if (reservation.scheduledClass.instructors.size > 0) {
        reservation.scheduledClass.instructors[0].name
    } else {
        resources.getString(R.string.tbd)
    }
    val time = reservation.scheduledClass.classEntity.startTime?.let { Dates.formatTime(it) }
            ?: resources.getString(R.string.upcoming_time)
    val location = reservation.scheduledClass.location?.name ?: resources.getString(R.string.the_studio)
    // Standby reservations get their own text with no cutoff; every other type is tried for the
    // cutoff variant.
    val classNotificationText = if (reservation.reservationType == "standby") {
        resources.getString(R.string.your_standby_class, instructor, time, location)
    } else try {
        // A missing start or check-in end time becomes 0, which the check below treats as unknown.
        val classStartDateTimeMillis: Long = reservation.scheduledClass.classEntity.startDateTime?.millis ?: 0
        val geoCheckInEndDateTimeMillis: Long = reservation.scheduledClass.classEntity.geoCheckInEndDateTime?.millis ?: 0
        // Example: a class at 10:00 whose check-in ends at 9:45 gives 900000 ms, so 15 minutes;
        // integer division drops seconds, so a gap under one minute gives 0 and the plain text.
        val diff = classStartDateTimeMillis - geoCheckInEndDateTimeMillis
        val diffInMinutes = diff / 1000 / 60
        if (classStartDateTimeMillis > 0 && geoCheckInEndDateTimeMillis > 0 && diffInMinutes > 0) {
            resources.getString(R.string.your_standard_class_cutoff, instructor, time, location, "$diffInMinutes")
        } else {
            resources.getString(R.string.your_standard_class, instructor, time, location)
        }
    } catch (ex: Exception) {
        Tracer.error { "ex=$ex" }
        resources.getString(R.string.your_standard_class, instructor, time, location)
    }

    // A non-numeric reservation id makes parseInt throw, which is caught below and becomes a null
    // result; priority is 2 for waitlist reservations and 1 otherwise.
    return try {
        val classNotificationInfo: ClassNotificationInfo = ClassNotificationInfo(
                Integer.parseInt(reservation.id),
                classNotificationText,
                DateTime(reservation.scheduledClass.classEntity.startDateTime?.millis ?: 0L),
                if (reservation.isWaitlistReservation) 2 else 1,
                reservation.status,
                reservation.reservationType,
                DateTime(reservation.scheduledClass.classEntity.geoCheckInEndDateTime?.millis ?: 0L),
                DateTime(reservation.scheduledClass.classEntity.geoCheckInStartDateTime?.millis ?: 0L),
                location)
        Tracer.info { "notify classNotificationInfo=$classNotificationInfo" }
        classNotificationInfo
    } catch (ex: Exception) {
        Tracer.error { "Trouble createing ClassNotificationInfo ex=$ex" }
        null // ClassNotificationInfo can't be created
    }
}
