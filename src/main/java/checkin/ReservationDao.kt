package checkin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReservationDao {

    /** The latest stored check-in with this instructor. */
    @Query("SELECT * FROM check_in_info WHERE instructorId = :instructorId ORDER BY checkInTime DESC LIMIT 1")
    fun findByInstructorId(instructorId: Int): CheckInInfo?

    /** The latest stored check-in with this instructor and class type. */
    @Query(
        "SELECT * FROM check_in_info WHERE instructorId = :instructorId AND classTypeId = :classTypeId " +
            "ORDER BY checkInTime DESC LIMIT 1"
    )
    fun findByInstructorAndClassType(instructorId: Int, classTypeId: Int): CheckInInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(checkInInfo: CheckInInfo)
}
