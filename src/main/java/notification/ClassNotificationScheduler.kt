package notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.database.ClassNotificationEntity
import app.notification.ClassNotificationInfo
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.notification.AlarmReceiver
import logging.Tracer

/**
 * Sets the reminder of a booked class: AlarmReceiver posts it when the class's geo check-in
 * window opens. The reminder is also stored so it can be set again later.
 */
object ClassNotificationScheduler {
    fun schedule(context: Context, database: AppDatabase, info: ClassNotificationInfo) {
        Tracer.trace { "reservationId=${info.reservationId}" }
        val intent = Intent(context, AlarmReceiver::class.java).putExtra("task_info", info)
        // One alarm per reservation: booking the same class again replaces its alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            info.reservationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, info.geoCheckInStartDateTime.millis, pendingIntent)

        val entity = ClassNotificationEntity(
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
        // Room refuses queries on the main thread.
        database.queryExecutor.execute { database.classNotificationDao().insert(entity) }
    }
}
