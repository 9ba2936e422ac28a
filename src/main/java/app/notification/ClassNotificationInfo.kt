/*
 * Immutable, Serializable snapshot of one class reservation's notification data, holding display
 * text, priority, status, category, location and three Joda times; each instance logs its
 * creation.
 */
package app.notification

import logging.Tracer
import org.joda.time.DateTime
import java.io.Serializable

data class ClassNotificationInfo(
        val reservationId: Int,
        val description: String,
        val classStartDateTime: DateTime,
        val priority: Int,
        val status: String,
        val category: String,
        val geoCheckInEndDateTime: DateTime,
        val geoCheckInStartDateTime: DateTime,
        val location: String) : Serializable {
    init {
        Tracer.created()
    }
}
