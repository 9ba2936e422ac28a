package com.caldano.gritty.ui.reserve

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.CalendarContract
import android.view.View
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.st8.R
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import start.awaitLauncherWorkers
import start.awaitOn
import start.dayList
import start.dayOfUpcomingClass
import start.findText
import start.launch
import start.save
import start.tapDay
import start.tapText

/** Booking a class from the schedule, against the backend stand-in on the port that api_base_url names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReserveFlowActivityTest {
    private val backend = StudioBackend(8080).apply { start() }
    private lateinit var schedule: ScheduleActivity
    private lateinit var flow: ActivityController<ReserveFlowActivity>
    private lateinit var started: Intent

    @After
    fun awaitWorkersAndStopBackend() {
        awaitLauncherWorkers()
        backend.stop()
    }

    /**
     * Signed in, the schedule of the home studio is open; on the day of the next late ride that
     * nobody has booked (nine hours after the stand-in's first class), a tap on it (Sam Lee's)
     * starts its reserve flow.
     */
    private fun reserveFlow(): ReserveFlowActivity {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        launch()
        schedule = Robolectric.buildActivity(ScheduleActivity::class.java, Intent(GrittyApplication.instance, ScheduleActivity::class.java)).setup().get()
        val day = dayOfUpcomingClass(9)
        tapDay(schedule.window.decorView, day)
        tapText(dayList(schedule, day), "Sam Lee")
        started = awaitOn { shadowOf(schedule).nextStartedActivityForResult }.intent
        flow = Robolectric.buildActivity(ReserveFlowActivity::class.java, started).setup()
        return flow.get()
    }

    private fun classId() = started.getStringExtra(ReserveFlowActivity::class.java.simpleName)!!

    private fun get(path: String) = JsonParser.parseString(
        (URL("http://localhost:8080/$path").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer stand-in-access-token") }.inputStream.reader().readText()
    )

    @Test
    fun bookingAFreeSpotConfirmsItAndTheStandInHoldsItsSpotAndACredit() {
        shadowOf(GrittyApplication.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = reserveFlow()
        val screen = activity.window.decorView
        tapText(screen, "Bike 3")
        awaitOn { findText(screen, "Your spot") }
        save(activity, "reserve-class-details")
        tapText(screen, "Reserve")

        awaitOn { findText(screen, "You're booked!") }
        save(activity, "reserve-confirmation")
        val booked = get("accounts/me/reservations?upcoming=true").asJsonObject["results"].asJsonArray.map { it.asJsonObject }
            .single { it["scheduled_class"].asJsonObject["class_entity"].asJsonObject["id"].asString == classId() }
        assertEquals("3", booked["spot"].asJsonObject["id"].asString)
        assertEquals(6, get("accounts/me/credits").asJsonArray[0].asJsonObject["credits_remaining"].asInt)

        // The reminder is armed for when check-in opens.
        val entity = activity.supportFragmentManager.fragments.filterIsInstance<ReserveConfirmationFragment>().single().reservation.scheduledClass.classEntity
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.any { it.triggerAtMs == entity.geoCheckInStartDateTime!!.millis })

        // A calendar app is installed.
        val insert = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        shadowOf(activity.packageManager).addResolveInfoForIntent(insert, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "calendar"; name = "calendar.Insert" }
        })
        activity.findViewById<View>(R.id.primary_toolbar_icon).performClick()
        val event = shadowOf(activity).nextStartedActivity
        assertEquals(entity.startDateTime!!.millis, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Pier Studio", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        activity.findViewById<View>(R.id.secondary_toolbar_icon).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(share, share.contains(entity.startTime!!) && share.contains("Pier Studio") && share.contains("Spot Bike 3"))

        tapText(screen, "Book another class")
        awaitOn { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRecreatedFlowKeepsOneClassDetailsPage() {
        val activity = reserveFlow()
        awaitOn { findText(activity.window.decorView, "Bike 1") }

        flow.recreate()

        awaitOn { findText(flow.get().window.decorView, "Bike 1") }
        assertEquals(1, flow.get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aSpotTakenWhileChoosingIsRefusedWithTheStandInsMessageAndLeavesTheLayout() {
        val activity = reserveFlow()
        val screen = activity.window.decorView
        tapText(screen, "Bike 2")
        backend.takeSpot(classId(), "2")
        tapText(screen, "Reserve")

        awaitOn { findText(screen, "Choose a free spot.") }
        awaitOn { findText(screen, "Bike 1")?.takeIf { findText(screen, "Bike 2") == null } }
        assertEquals(7, get("accounts/me/credits").asJsonArray[0].asJsonObject["credits_remaining"].asInt)
    }

    @Test
    fun aClassThatFillsUpEndsTheFlowAndTheScheduleSaysItIsFull() {
        val activity = reserveFlow()
        tapText(activity.window.decorView, "Bike 1")
        listOf("1", "2", "3", "4").forEach { backend.takeSpot(classId(), it) }
        tapText(activity.window.decorView, "Reserve")

        awaitOn { activity.takeIf { it.isFinishing } }
        shadowOf(schedule).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        awaitOn { findText(schedule.window.decorView, "There are no open spots left in this class.") }
    }
}
