package com.caldano.gritty.ui.reserve

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import account.profile.dialog.GeoCheckInPermissionDialog
import account.profile.dialog.LocationPermissionDialog
import app.dialogs.GeoCheckInDialogFragment
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.dialogs.StudioCallDialogFragment
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageHandler
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.allowLocationAsked
import start.awaitLauncherWorkers
import start.awaitOn
import start.findText
import start.keepingAttempts
import start.launch
import start.locateDeviceAt
import start.save
import start.tapText

/** A reservation's details, as home's row opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReservationDetailsActivityTest {
    private val backend = StudioBackend(8080).apply { start() }
    private val app = GrittyApplication.instance
    private val screen = lazy {
        app.component.authManager.saveAccessToken("stand-in-access-token")
        launch()
        Robolectric.buildActivity(ReservationDetailsActivity::class.java)
    }

    @After
    fun stop() {
        if (screen.isInitialized()) screen.value.pause().stop().destroy()
        awaitLauncherWorkers()
        backend.stop()
    }

    private fun stub(method: String, path: String, body: String? = null) =
        (URL("http://localhost:8080/$path").openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("Authorization", "Bearer stand-in-access-token")
            body?.let { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.write(it.toByteArray()) }
            responseCode to (if (responseCode < 400) inputStream else errorStream).reader().readText()
        }

    private fun upcoming(id: String) = JsonParser.parseString(stub("GET", "accounts/me/reservations?upcoming=true").second)
        .asJsonObject.getAsJsonArray("results").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun creditsLeft() = JsonParser.parseString(stub("GET", "accounts/me/credits").second).asJsonArray[0].asJsonObject["credits_remaining"].asInt

    /** Opens reservation [id] as home's row does, once its rows are on screen. */
    private fun open(id: String, name: String): ReservationDetailsActivity {
        val intent = Intent(app, ReservationDetailsActivity::class.java).putExtra(ReservationDetailsActivity::class.java.simpleName, id)
        val activity = screen.value.apply { get().intent = intent }.setup().get()
        awaitOn { findText(activity.window.decorView, app.getString(R.string.your_reservation)) }
        save(activity.window.decorView, name)
        return activity
    }

    private fun ReservationDetailsActivity.details() = supportFragmentManager.fragments.filterIsInstance<ReservationDetailsFragment>().single()

    private inline fun <reified T : DialogFragment> ReservationDetailsActivity.dialog(name: String): T =
        awaitOn { details().childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true } }
            .also { save(it.dialog!!.window!!.decorView, name) }

    /** The alert on screen whose title is [title], after it is saved. */
    private fun alert(title: String, name: String): AlertDialog = awaitOn {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && findText(it.window!!.decorView, title) != null }
    }.also { save(it.window!!.decorView, name) }

    private fun AlertDialog.message() = findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    private fun cancel(activity: ReservationDetailsActivity): AlertDialog {
        tapText(activity.window.decorView, app.getString(R.string.cancel_reservation))
        val confirm = alert(app.getString(R.string.cancel_reservation_title), "reservation-cancel-confirm")
        assertEquals(app.getString(R.string.class_cancellation_policy), confirm.message())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return confirm
    }

    @Test
    fun theDetailsShowTheClassAndCancellingGivesTheSpotAndCreditBack() {
        val classId = upcoming("104")!!.getAsJsonObject("scheduled_class").getAsJsonObject("class_entity")["id"].asString
        val activity = open("104", "reservation-details")
        listOf("Ride 45", "Pier Studio", "Sam Lee", "Bike 3").forEach { text -> awaitOn<View> { findContaining(activity.window.decorView, text) } }

        cancel(activity)
        val done = alert(app.getString(R.string.stat_standard_cancel), "reservation-cancelled")
        assertEquals(app.getString(R.string.reservation_cancelled_msg), done.message())
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitOn { activity.isFinishing.takeIf { it } }
        assertEquals(null, upcoming("104"))
        assertEquals(8, creditsLeft())
        assertEquals(200, stub("POST", "accounts/me/reservations", """{"scheduled_class": "$classId", "spot": "3"}""").first)
    }

    @Test
    fun aLateCancelShowsThePenaltyAndKeepsTheCredit() {
        cancel(open("101", "reservation-details-today"))

        val done = alert(app.getString(R.string.stat_penalty_cancel), "reservation-late-cancel")
        assertEquals(app.getString(R.string.late_cancel_penalty_msg), done.message())
        assertEquals(7, creditsLeft())
    }

    /** From reservation [id]'s details, books a guest through the reserve flow that the tap opens, on [spot]; answers the flow. */
    private fun bookAGuest(id: String, spot: String): ReserveFlowActivity {
        val activity = open(id, "reservation-details-book-guest")
        tapText(activity.window.decorView, app.getString(R.string.book_for_another_person))
        val flow = Robolectric.buildActivity(ReserveFlowActivity::class.java, awaitOn { shadowOf(activity).nextStartedActivity }).setup().get()
        tapText(flow.window.decorView, spot)
        tapText(flow.window.decorView, "Reserve")
        return flow
    }

    @Test
    fun aGuestBookedFromAReservationHoldsASecondSpotOfTheClassWithACredit() {
        val classId = upcoming("104")!!.getAsJsonObject("scheduled_class").getAsJsonObject("class_entity")["id"].asString
        val flow = bookAGuest("104", "Bike 1")

        awaitOn { findText(flow.window.decorView, app.getString(R.string.reserve_confirmation_title, app.getString(R.string.guest))) }
        save(flow, "reserve-guest-confirmation")
        val guest = JsonParser.parseString(stub("GET", "accounts/me/reservations?upcoming=true").second).asJsonObject.getAsJsonArray("results")
            .map { it.asJsonObject }.single { it["id"].asString != "104" && it["scheduled_class"].asJsonObject["class_entity"].asJsonObject["id"].asString == classId }
        assertFalse(guest["is_booked_for_me"].asBoolean)
        assertEquals("1", guest["spot"].asJsonObject["id"].asString)
        assertEquals(6, creditsLeft())
    }

    @Test
    fun withoutACreditValidForGuestsTheGuestBookingIsRefusedWithItsMessage() {
        backend.credits.values.forEach { it.addProperty("valid_for_guests", false) }
        val flow = bookAGuest("104", "Bike 1")

        awaitOn { findText(flow.window.decorView, "You have no credits that are valid for guests.") }
        assertEquals(7, creditsLeft())
    }

    private fun ReservationDetailsActivity.checkIn() = awaitOn { findViewById<View>(R.id.button_checkin_reservation).takeIf { it.isShown } }.performClick()

    @Test
    fun checkingInAtTheStudioSucceeds() {
        app.component.preferenceStore.setWasFirstClassTasken(true)
        locateDeviceAt(app, 44.6432, -63.5678)
        val activity = open("101", "reservation-details-check-in")

        activity.checkIn()

        activity.dialog<GeoCheckInSuccessDialogFragment>("check-in-success")
        assertEquals("Check in", upcoming("101")!!["status"].asString)
    }

    @Test
    fun checkingInAwayFromTheStudioWarns() {
        app.component.preferenceStore.setWasFirstClassTasken(true)
        locateDeviceAt(app, 44.70, -63.60)
        val activity = open("101", "reservation-details-check-in")

        activity.checkIn()

        val warning = activity.dialog<GeoCheckInDialogFragment>("check-in-out-of-range")
        findText(warning.requireView(), app.getString(R.string.geo_check_in_failed))!!
        assertEquals("Pending", upcoming("101")!!["status"].asString)
    }

    @Test
    fun refusingLocationLeadsToThePermissionDialogsThenTheSettings() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val activity = open("101", "reservation-details-check-in")

        activity.checkIn()
        activity.dialog<GeoCheckInPermissionDialog>("check-in-permission").requireView().findViewById<View>(R.id.no_button).performClick()
        activity.checkIn()

        activity.dialog<LocationPermissionDialog>("check-in-location-settings")
    }

    @Test
    fun allowingBothLocationPermissionsChecksInOnce() {
        app.component.preferenceStore.setWasFirstClassTasken(true)
        locateDeviceAt(app, 44.6432, -63.5678)
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val activity = open("101", "reservation-details-check-in")
        val attempts = mutableListOf<GeoCheckInEvent>()
        activity.details().geoCheckInEventSender = keepingAttempts(activity.details().geoCheckInEventSender, attempts)

        activity.checkIn()
        activity.dialog<GeoCheckInPermissionDialog>("check-in-permission").requireView().findViewById<View>(R.id.grant_access_button).performClick()
        allowLocationAsked(activity)

        activity.dialog<GeoCheckInSuccessDialogFragment>("check-in-success")
        assertEquals(1, attempts.size)
    }

    @Test
    fun thePermissionDialogPassesOnNoStudioCoordinatesWhenItWasGivenNone() {
        val activity = open("101", "reservation-details-check-in")
        GeoCheckInPermissionDialog.newInstance("101", null, null, null).show(activity.details().childFragmentManager, "permission")
        val dialog = activity.dialog<GeoCheckInPermissionDialog>("check-in-permission-no-coordinates")
        val sent = mutableListOf<GeoCheckInEvent>()
        dialog.geoCheckInEventSender = object : MessageHandler<GeoCheckInEvent> {
            override fun handle(message: GeoCheckInEvent) { sent += message }
        }

        dialog.requireView().findViewById<View>(R.id.grant_access_button).performClick()

        assertEquals(listOf(GeoCheckInEvent.LocationRequestPermission(null, null, null, "101")), sent)
    }

    @Test
    fun callingTheStudioOpensTheDialerAndADeviceWithoutOneKeepsRunning() {
        val activity = open("101", "reservation-details-call-studio")
        fun call() {
            StudioCallDialogFragment.newInstance("902-555-0147").show(activity.details().childFragmentManager, "call-studio")
            activity.dialog<StudioCallDialogFragment>("call-studio").requireView().findViewById<View>(R.id.call_studio_button).performClick()
        }

        call()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:902-555-0147", dial.action to dial.dataString)

        shadowOf(app).checkActivities(true)
        call()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theAddOnsListTheStandInsItems() {
        val activity = open("105", "reservation-details-add-ons")

        tapText(activity.window.decorView, app.getString(R.string.addons_with_count, 3))

        awaitOn { findContaining(activity.window.decorView, "Water bottle") }
        findContaining(activity.window.decorView, "Towel")!!
        save(activity.window.decorView, "purchased-add-ons")
    }

    private fun findContaining(view: View, text: String): View? = when {
        !view.isShown -> null
        view is android.widget.TextView && view.text.contains(text) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findContaining(view.getChildAt(it), text) }
        else -> null
    }
}
