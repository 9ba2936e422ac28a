package com.caldano.gritty.workmanager

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.service.notification.StatusBarNotification
import androidx.work.OneTimeWorkRequestBuilder
import app.util.Dates
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.google.gson.JsonNull
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitOn
import start.runWork
import start.startWorkManager

/** Class reminders: synced from the backend stand-in, armed as alarms, posted when they ring, armed again after a reboot. */
@RunWith(RobolectricTestRunner::class)
class ClassReminderTest {
    private val backend = StudioBackend(8080).apply { start() }
    private val app = GrittyApplication.instance
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The seeded booking is the class at the next full hour; its check-in opens an hour before. */
    private val classStart = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1).toInstant().toEpochMilli()

    @Before
    fun signIn() {
        startWorkManager()
        app.component.authManager.saveAccessToken("stand-in-access-token")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun sync() = runWork(OneTimeWorkRequestBuilder<ClassNotificationWorker>().build())

    /** Rings every armed reminder and answers the notifications that they post. */
    private fun ringAll(): Array<StatusBarNotification> {
        alarms.scheduledAlarms.forEach { it.operation!!.send() }
        val notifications = app.getSystemService(NotificationManager::class.java)
        return awaitOn { notifications.activeNotifications.takeIf { it.size == alarms.scheduledAlarms.size } }
    }

    @Test
    fun theSyncedNextClassRingsWhenCheckInOpensWithItsReminder() {
        sync()
        val alarm = alarms.scheduledAlarms.minBy { it.triggerAtTime }
        assertEquals(classStart - 60 * 60 * 1000, alarm.triggerAtTime)

        alarm.operation!!.send()
        val notifications = app.getSystemService(NotificationManager::class.java)
        val reminder = awaitOn { shadowOf(notifications).allNotifications.singleOrNull() }
        assertNotNull(notifications.getNotificationChannel(reminder.channelId))
        assertEquals("Check in now", reminder.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(
            "Your class with Maya Ortiz starts at ${Dates.formatTime(DateTime(classStart))} at Pier Studio.",
            reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
    }

    @Test
    fun eachPostedReminderOpensItsOwnReservationWhenTapped() {
        sync()
        val reminders = ringAll()
        assertTrue(reminders.size > 1)
        // The reservation id is the reminder's notification id.
        reminders.forEach {
            assertEquals("${it.id}", shadowOf(it.notification.contentIntent).savedIntent.getStringExtra("RESERVATION_ID"))
        }
    }

    @Test
    fun aClassWithoutACheckInEndIsRemindedWithoutACutoff() {
        backend.weeklyClasses.forEach { it.add("geo_check_in_end_date_time", JsonNull.INSTANCE) }
        sync()
        ringAll().forEach {
            val text = it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            assertFalse(text, text.contains("Check in within"))
        }
    }

    @Test
    fun afterARebootTheStoredRemindersAreArmedAgainEvenWhenSignedOut() {
        sync()
        val armed = alarms.scheduledAlarms.map { it.triggerAtTime }.sorted()
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation!!) }
        app.component.authManager.clear()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(armed, awaitOn { alarms.scheduledAlarms.map { it.triggerAtTime }.sorted().takeIf { it.size == armed.size } })
    }
}
