package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Stored class reminders; one per reservation, a newer one replacing the older.
 */
@Dao
interface ClassNotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: ClassNotificationEntity)
}
