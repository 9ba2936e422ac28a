package com.caldano.gritty.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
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

    @Test
    fun showsTheNextClassThenNoMoreClassesThenTheSignIn() {
        startWorkManager()
        app.component.authManager.saveAccessToken("stand-in-access-token")
        launch()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidgets(TodayClassWidget::class.java, R.layout.widget_today_class, 1).single()
        fun update() = app.sendBroadcast(Intent(app, TodayClassWidget::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE))
        fun shown(viewId: Int) = widgets.getViewFor(id).findViewById<TextView>(viewId).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

        update()
        awaitOn { shown(R.id.text_class_name_widget)?.takeIf { it == "Ride 45" } }
        awaitOn { shown(R.id.text_location_widget)?.takeIf { it == "Pier Studio" } }

        // The customer cancels today's only booking elsewhere (on the studio's website).
        OkHttpClient().newCall(
            Request.Builder().url("http://localhost:8080/reservations/101/cancel").header("Authorization", "Bearer stand-in-access-token")
                .post(ByteArray(0).toRequestBody()).build()
        ).execute().close()
        update()
        awaitOn { shown(R.id.text_classes_widget)?.takeIf { it == "No more classes today" } }

        app.component.authManager.clear()
        update()
        awaitOn { shown(R.id.text_classes_widget)?.takeIf { it == "Log in to see your classes" } }
    }
}
