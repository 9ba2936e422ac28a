package com.caldano.gritty.widgets

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Theme
import com.caldano.st8.R
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitLauncherWorkers
import start.awaitOn
import start.launch
import start.startWorkManager

/** The home-screen widget, updated by its broadcast, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TodayClassWidgetTest {
    /** "Today" is the device's date: the test runs where it is midday, so the stand-in's next class, at the next full hour, is today. */
    private val zone = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).hour))) }
    private val backend = StudioBackend(8080).apply { start() }
    private val app = GrittyApplication.instance

    @After
    fun awaitWorkersAndStopBackend() {
        awaitLauncherWorkers()
        backend.stop()
        TimeZone.setDefault(zone)
    }

    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    private var id = 0
    private fun update() = app.sendBroadcast(Intent(app, TodayClassWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
    private fun shown(viewId: Int) = widgets.getViewFor(id).findViewById<TextView>(viewId).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** Signed in, the app's launcher has run, and one widget is on the home screen. */
    private fun placeWidget() {
        startWorkManager()
        app.component.authManager.saveAccessToken("stand-in-access-token")
        launch()
        id = widgets.createWidgets(TodayClassWidget::class.java, R.layout.widget_today_class, 1).single()
    }

    /** Posts to the stand-in as the studio's website would, for today's booking. */
    private fun post(path: String) = OkHttpClient().newCall(
        Request.Builder().url("http://localhost:8080/$path").header("Authorization", "Bearer stand-in-access-token")
            .post(ByteArray(0).toRequestBody()).build()
    ).execute().close()

    /** The placed widget shows today's class, then no more classes once it is cancelled, then the sign-in once signed out. */
    private fun showsTheThreeStates() {
        update()
        awaitOn { shown(R.id.text_class_name_widget)?.takeIf { it == "Ride 45" } }
        awaitOn { shown(R.id.text_location_widget)?.takeIf { it == "Pier Studio" } }

        // The customer cancels today's only booking elsewhere (on the studio's website).
        post("reservations/101/cancel")
        update()
        awaitOn { shown(R.id.text_classes_widget)?.takeIf { it == "No more classes today" } }

        app.component.authManager.clear()
        update()
        awaitOn { shown(R.id.text_classes_widget)?.takeIf { it == "Log in to see your classes" } }
    }

    @Test
    fun showsTheNextClassThenNoMoreClassesThenTheSignIn() {
        placeWidget()
        showsTheThreeStates()
    }

    /** The device can't reach the icon's server: the widget still shows each state, without the icon. */
    @Test
    fun showsTheSameStatesWithTheIconOutOfReach() {
        placeWidget()
        app.component.themePersistence.saveTheme(Theme(0, 0, 0, 0, null, null, "http://localhost:1/img/mark-light.png", null))
        showsTheThreeStates()
    }

    @Test
    fun showsTheCheckInThenTheClassInSessionStartsItsScheduledUpdates() {
        placeWidget()
        post("reservations/101/check-in")
        update()
        awaitOn { shown(R.id.button_action_widget)?.takeIf { it == "Checked in" } }

        // The class starts: the first broadcast finds no periodic update and starts it, the next shows the class and sets the alarm that redraws the widgets when it ends.
        val end = System.currentTimeMillis() + 45 * 60_000
        fun ongoing() = app.sendBroadcast(Intent(app, TodayClassWidget::class.java).setAction("com.caldano.gritty.ACTION_CLASS_ONGOING_START")
            .putExtra("reservation_id", "101").putExtra("class_name", "Ride 45").putExtra("location", "Pier Studio").putExtra("alarm_end_time", end))
        ongoing()
        awaitOn { WorkManager.getInstance(app).getWorkInfosForUniqueWork("today_class_widget_auto_update_work").get().singleOrNull()?.takeIf { it.state == WorkInfo.State.ENQUEUED } }
        ongoing()
        awaitOn { shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull { it.triggerAtTime == end } }
    }
}
