package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * findUpcoming and deletePast split at now: a class starting exactly at now is deleted, never
 * listed.
 */
@Dao
interface ClassNotificationDao {

    /** The stored reminders of classes that start after [now] (epoch milliseconds). */
    @Query("SELECT * FROM class_notification WHERE classStartDateTime > :now ORDER BY classStartDateTime")
    fun findUpcoming(now: Long): List<ClassNotificationEntity>

    /** Forgets the reminders of classes that started before [now]. */
    @Query("DELETE FROM class_notification WHERE classStartDateTime <= :now")
    fun deletePast(now: Long)

    /**
     * REPLACE: inserting a reservationId already stored overwrites that reminder instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: ClassNotificationEntity)
}
