/*
 * Routes broadcast intents for the home-screen widget by their action string. Both refresh actions
 * ask widgetManager to update the widgets. An ongoing-class start either puts that class on the
 * widget or resets the widget and restarts the periodic refresh. The booked-today action shows
 * that state, and the log-in action opens LaunchActivity. Any other action is ignored.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity
import logging.Tracer

object WidgetActionHandler {

    fun handleIntent(context: Context, intent: Intent, widgetManager: WidgetManager) {
        Tracer.debug()

        if (intent.action == "com.caldano.gritty.ACTION_CLASS_CHECK_IN_STATE" ||
                intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            if (intent.action == "com.caldano.gritty.ACTION_CLASS_CHECK_IN_STATE") {
                Tracer.info { "widget ACTION_CLASS_CHECK_IN_STATE_UPDATE" }
            } else {
                Tracer.info { "widget ACTION_APPWIDGET_UPDATE" }
            }
            // Uses the application context rather than the caller's, and the NORMAL mode for both
            // refresh actions.
            widgetManager.updateWidgets(GrittyApplication.applicationContext(), WidgetUpdateMode.NORMAL)
        } else if (intent.action == "com.caldano.gritty.ACTION_CLASS_ONGOING_START") {
            Tracer.info { "widget ACTION_CLASS_ONGOING" }
            // Missing extras fall back to "0", empty strings and 0L instead of failing.
            val reservationId = intent.getStringExtra("reservation_id") ?: "0"
            val startTime = intent.getStringExtra("start_time") ?: ""
            val endTime = intent.getLongExtra("alarm_end_time", 0L)
            val location = intent.getStringExtra("location") ?: ""
            val className = intent.getStringExtra("class_name") ?: ""

            Tracer.info { "className=$className, location=$location, startTime=$startTime, reservationId=$reservationId" }

            // The class is kept on the widget only while the periodic work is running or enqueued
            // and its end time is still ahead. An end time of 0, the default when the extra is
            // missing, is always past, so such an intent takes the reset branch.
            if (WidgetUpdateScheduler.isAutoUpdateScheduled() && System.currentTimeMillis() < endTime) {
                Tracer.info { "work is scheduled for reservationId=$reservationId" }
                widgetManager.scheduleOngoingClass(context, reservationId, startTime, endTime, location, className)
            } else {
                Tracer.info { "work is not scheduled" }
                widgetManager.clearOngoingClass()
                // Cancelling first and then enqueuing on a background thread restarts the
                // 30-minute periodic refresh.
                WidgetUpdateScheduler.cancelAutoUpdate()
                WidgetUpdateScheduler.scheduleAutoUpdateAsync()
            }
        } else if (intent.action == "com.caldano.gritty.ACTION_ANY_CLASS_BOOKED_TODAY") {
            Tracer.info { "widget ACTION_ANY_CLASS_BOOKED_TODAY" }
            widgetManager.showAnyClassBooked()
        } else if (intent.action == WidgetActionableView.LogInView.action) {
            Tracer.info { "widget WidgetActionableView.LogInView.action" }
            Tracer.info { "startActivity LaunchActivity" }
            // NEW_TASK is needed because the context here is not necessarily an Activity.
            context.startActivity(Intent(context, LaunchActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
