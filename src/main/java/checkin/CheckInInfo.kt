package checkin

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A reservation for which the customer survey was queued, with its first instructor, its class
 * type and when it was stored (epoch milliseconds).
 */
@Entity(tableName = "check_in_info")
data class CheckInInfo(
    @PrimaryKey val reservationId: Int,
    val instructorId: Int,
    val classTypeId: Int,
    val checkInTime: Long
)
