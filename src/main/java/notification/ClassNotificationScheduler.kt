package notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.database.ClassNotificationEntity
import app.notification.ClassNotificationInfo
import app.util.AlarmScheduler
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.notification.AlarmReceiver
import logging.Tracer

/**
 * Arms the reminder of a booked class: AlarmReceiver posts it when check-in opens (at the class
 * start when the check-in window is unknown). The reminder is also stored, so it can be armed
 * again later.
 */
object ClassNotificationScheduler {

    /**
     * The insert runs later on Room's executor, so the alarm is usually armed before the row is
     * stored.
     */
    fun schedule(context: Context, roomDatabase: AppDatabase, info: ClassNotificationInfo) {
        Tracer.trace { "reservationId=${info.reservationId}" }
        // Room refuses queries on the main thread.
        roomDatabase.queryExecutor.execute { roomDatabase.classNotificationDao().insert(toEntity(info)) }
        // Armed without waiting for the insert, so a failing insert does not stop the alarm.
        arm(context, info)
    }

    /** Sets the alarm for [info] without storing it. */
    fun arm(context: Context, info: ClassNotificationInfo) {
        val checkInStart = info.geoCheckInStartDateTime.millis
        // A check-in start of 0 or less counts as an unknown window, and the class start is used
        // instead.
        val triggerAtMillis = if (checkInStart > 0) checkInStart else info.classStartDateTime.millis
        val intent = Intent(context, AlarmReceiver::class.java).putExtra("task_info", info)
        // The reservation id is the request code, so arming one reservation again matches its
        // earlier PendingIntent, and FLAG_UPDATE_CURRENT puts the new info into it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            info.reservationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        AlarmScheduler.schedule(triggerAtMillis, pendingIntent)
    }

    /**
     * Argument order follows the entity's constructor; all three times go in as epoch millis.
     */
    fun toEntity(info: ClassNotificationInfo) = ClassNotificationEntity(
        info.reservationId,
        info.description,
        info.classStartDateTime.millis,
        info.priority,
        info.status,
        info.category,
        info.geoCheckInEndDateTime.millis,
        info.geoCheckInStartDateTime.millis,
        info.location
    )
}
