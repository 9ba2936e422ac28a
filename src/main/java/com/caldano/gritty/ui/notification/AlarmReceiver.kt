/*
 * Turns an alarm broadcast carrying a serialized ClassNotificationInfo under "task_info" into a
 * high-priority check-in notification. A tap opens LaunchActivity with the reservation id and
 * location as extras, which default to "0" and the localized studio name when missing. The
 * notification is posted under the reservation id, so a later alarm for the same reservation
 * replaces the earlier one. Nothing is posted without a context or task info, or on Android 13 and
 * later without the notification permission.
 */
package com.caldano.gritty.ui.notification

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.st8.R
import logging.Tracer
import app.notification.ClassNotificationInfo

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Reassigned from the incoming context on each onReceive; stays null when the broadcast
     * arrives without a context.
     */
    private var notificationManager: NotificationManagerCompat? = null

    init {
        Tracer.created()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Tracer.trace()

        // Retrieve class details.
        val taskInfo = intent?.let {
            // Android 13 adds the typed lookup; older versions use the untyped one with a safe
            // cast, so an extra of another type yields null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("task_info", ClassNotificationInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("task_info") as? ClassNotificationInfo
            }
        }

        // For example, reservation 42 becomes "42"; with no task info the extra is "0".
        val reservationId = taskInfo?.reservationId?.toString() ?: "0"
        var locationName = GrittyApplication.applicationContext().resources.getString(R.string.the_studio)
        taskInfo?.location?.let { locationName = it }

        // Open LaunchActivity on tap
        val onTapIntent = Intent(context, LaunchActivity::class.java).apply {
            // If LaunchActivity is already on top, the intent goes to that instance's onNewIntent
            // instead of creating a new one.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("NOTIFICATION", "onPress")
            putExtra("RESERVATION_ID", reservationId)
            putExtra("RESERVATION_LOCATION", locationName)
        }

        // The reservation id is the request code, so each reservation's notification keeps a
        // PendingIntent of its own; FLAG_UPDATE_CURRENT only refreshes the extras of the same one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            taskInfo?.reservationId ?: 0,
            onTapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Dynamic check-in text.
        val checkInButtonText =
            if (taskInfo?.category == "standby") {
                // Only the exact category "standby" gets the front-desk text; any other category,
                // or none, gets check_in_now.
                context?.resources?.getString(R.string.checkin_front_desk)
            } else {
                context?.resources?.getString(R.string.check_in_now)
            }

        // Compose the notification.
        val notification = context?.let {
            // From Android 8 on, the system shows this only if a channel with id "class_list"
            // exists.
            NotificationCompat.Builder(it, "class_list")
                .setContentTitle(checkInButtonText)
                .setContentText(taskInfo?.description)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(taskInfo?.description)
                )
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .build()
        }

        // Build and display notification.
        notificationManager = context?.let { NotificationManagerCompat.from(it) }
        notification?.apply { flags = flags or Notification.FLAG_AUTO_CANCEL }?.let {
            taskInfo?.let { info ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The non-null assertion holds here, because a notification is only built when
                    // context is non-null.
                    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        Tracer.warn { "NOTIFICATION PERMISSION NOT GRANTED!!" }
                        return
                    }
                }
                // The same reservation id is also the PendingIntent request code above.
                notificationManager?.notify(info.reservationId, it)
            }
        }
    }
}
