package start

import account.profile.dialog.FirstTimeCheckinDialog
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageHandler
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.st8.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The device, with location allowed, is at [latitude], [longitude]. */
fun locateDeviceAt(app: Application, latitude: Double, longitude: Double) {
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).run {
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }
}

/** Answers the app's last location permission request as a user who allows all that it asks. */
fun allowLocationAsked(activity: Activity) {
    val request = awaitOn { shadowOf(activity).lastRequestedPermission }
    shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
}

/** A sender that passes each event on to [sender] and keeps each check-in attempt in [attempts]. */
fun keepingAttempts(sender: MessageHandler<GeoCheckInEvent>, attempts: MutableList<GeoCheckInEvent>) = object : MessageHandler<GeoCheckInEvent> {
    override fun handle(message: GeoCheckInEvent) {
        if (message is GeoCheckInEvent.AttemptCheckIn) attempts += message
        sender.handle(message)
    }
}

/**
 * The start command's steps on the customer's reservations, from [home] once it lists them: the
 * customer, at the studio with location allowed, opens the first (today's class) from its row and
 * checks in, goes back, opens every upcoming reservation through home's "View all" and from that list
 * opens the next one and cancels it; then it books a guest into today's class from its details and,
 * back home, opens the guest's reservation. Each screen and dialog is saved under target/screens as
 * reservation-*.png.
 */
fun reservationSteps(home: Activity) {
    locateDeviceAt(home.application, 44.6431, -63.5677)
    fun rows(view: View, name: String): List<View> = shownTexts(view).filter { it.text.toString() == name }
    fun open(row: Int, name: String, from: Activity = home, title: Int = R.string.your_reservation): ReservationDetailsActivity {
        tapRow(awaitOn { rows(from.window.decorView, "Ride 45").getOrNull(row) })
        val details = Robolectric.buildActivity(ReservationDetailsActivity::class.java, awaitOn { shadowOf(from).nextStartedActivity }).setup().get()
        awaitOn { findText(details.window.decorView, details.getString(title)) }
        save(details.window.decorView, name)
        return details
    }
    fun <T : DialogFragment> ReservationDetailsActivity.dialog(type: Class<T>, name: String): T = awaitOn {
        supportFragmentManager.fragments.filterIsInstance<ReservationDetailsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }
    }.also { save(it.dialog!!.window!!.decorView, name) }
    fun alert(title: String, name: String): AlertDialog = awaitOn {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && findText(it.window!!.decorView, title) != null }
    }.also { save(it.window!!.decorView, name) }

    home.findViewById<RecyclerView>(R.id.recycler_view).run { scrollToPosition(adapter!!.itemCount - 1) }
    val today = open(0, "reservation-1-details")
    val checkIn = awaitOn { today.findViewById<View>(R.id.button_checkin_reservation).takeIf { it.isShown } }
    checkIn.performClick()
    today.dialog(FirstTimeCheckinDialog::class.java, "reservation-2-first-check-in").requireView()
        .findViewById<View>(R.id.first_time_checkin_sounds_good_button).performClick()
    checkIn.performClick()
    today.dialog(GeoCheckInSuccessDialogFragment::class.java, "reservation-3-checked-in").requireView()
        .findViewById<View>(R.id.okay_button).performClick()
    today.onBackPressed()

    home.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    awaitOn { home.findViewById<View>(R.id.upcoming_reservations_view_all)?.takeIf { it.isShown } }.performClick()
    awaitOn { rows(home.window.decorView, "Ride 45").getOrNull(1) }
    save(home, "reservation-4-upcoming")
    val next = open(1, "reservation-5-details")
    tapText(next.window.decorView, next.getString(R.string.cancel_reservation))
    alert(next.getString(R.string.cancel_reservation_title), "reservation-6-cancel").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    alert(next.getString(R.string.stat_standard_cancel), "reservation-7-cancelled").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    awaitOn { next.isFinishing.takeIf { it } }

    // A guest joins today's class: booked from its details, on the first free spot.
    val again = open(0, "reservation-8-details")
    tapText(again.window.decorView, again.getString(R.string.book_for_another_person))
    val flow = Robolectric.buildActivity(ReserveFlowActivity::class.java, awaitOn { shadowOf(again).nextStartedActivity }).setup().get()
    awaitOn { flow.findViewById<GridLayout>(R.id.grid_spots).getChildAt(0) }.performClick()
    tapText(flow.window.decorView, "Reserve")
    awaitOn { findText(flow.window.decorView, flow.getString(R.string.reserve_confirmation_title, flow.getString(R.string.guest))) }
    save(flow, "reservation-9-guest-booked")

    // Back home, the guest's booking is listed after the customer's, and its details carry the guest's title.
    val homeAgain = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    awaitOn { findText(homeAgain.window.decorView, "Ride 45") }
    homeAgain.findViewById<RecyclerView>(R.id.recycler_view).run { scrollToPosition(adapter!!.itemCount - 1) }
    awaitOn { rows(homeAgain.window.decorView, "Ride 45").getOrNull(1) }
    save(homeAgain, "reservation-10-home")
    open(1, "reservation-11-guest-details", homeAgain, R.string.guest_reservation)
}
