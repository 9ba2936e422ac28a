/*
 * Schedules a wake-up alarm at a wall-clock time in milliseconds through the system AlarmManager.
 * It chooses exact or inexact delivery by platform version and, on API 31 to 33, by whether exact
 * alarms are currently permitted. Both paths use RTC_WAKEUP and allow the alarm to fire while the
 * device is idle.
 */
package app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import com.caldano.gritty.GrittyApplication
import logging.Tracer

object AlarmScheduler {
    fun schedule(triggerAtMillis: Long, pendingIntent: PendingIntent) {
        Tracer.debug()

        val manager = alarmManager(GrittyApplication.appContext)

        val versionCode = Build.VERSION.SDK_INT

        // Above API 33 only inexact alarms are set; on API 31-33 exact ones need the permission
        when {
            // The comparison is strictly greater than TIRAMISU, so API 33 itself falls to the next
            // branch and still gets the permission check.
            versionCode > Build.VERSION_CODES.TIRAMISU -> scheduleInexact(
                manager,
                triggerAtMillis,
                pendingIntent,
            )
            versionCode >= Build.VERSION_CODES.S -> {
                if (manager.canScheduleExactAlarms()) {
                    scheduleExact(manager, triggerAtMillis, pendingIntent)
                } else {
                    scheduleInexact(manager, triggerAtMillis, pendingIntent)
                }
            }
            else -> {
                // Before API 31 there is no canScheduleExactAlarms check, so exact scheduling is
                // used directly.
                scheduleExact(manager, triggerAtMillis, pendingIntent)
            }
        }
    }

    private fun scheduleExact(manager: AlarmManager, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        Tracer.debug()

        manager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent,
        )
    }

    private fun scheduleInexact(manager: AlarmManager, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        Tracer.debug()

        manager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent,
        )
    }
}
