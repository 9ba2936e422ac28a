package com.caldano.gritty.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.ClassNotificationDao
import app.database.ClassNotificationEntity
import checkin.CheckInInfo
import checkin.ReservationDao

/**
 * The app's local database: stored check-ins for the customer survey and scheduled class
 * reminders.
 */
@Database(entities = [CheckInInfo::class, ClassNotificationEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    /**
     * The schema is version 1 and not exported, so changing the entities needs a version bump and
     * a migration, or Room fails when it opens the database.
     */
    abstract fun reservationDao(): ReservationDao

    abstract fun classNotificationDao(): ClassNotificationDao
}
