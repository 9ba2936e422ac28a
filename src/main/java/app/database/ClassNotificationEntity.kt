package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scheduled class reminder; the date-times are epoch milliseconds.
 */
@Entity(tableName = "class_notification")
data class ClassNotificationEntity(
    @PrimaryKey val reservationId: Int,
    val description: String,
    val classStartDateTime: Long,
    val priority: Int,
    val status: String,
    val category: String,
    val geoCheckInEndDateTime: Long,
    val geoCheckInStartDateTime: Long,
    val location: String
)
