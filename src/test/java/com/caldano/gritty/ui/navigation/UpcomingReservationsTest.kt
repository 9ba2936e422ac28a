package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.reserve.ReserveDetailsView
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.st8.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import start.awaitLauncherWorkers
import start.awaitOn
import start.launch
import start.locateDeviceAt
import start.save
import start.shownTexts
import start.tapRow

/**
 * Home's lists of reservations against the backend stand-in: "View all" with every upcoming one, and
 * the classes-taken count with the class history.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpcomingReservationsTest {
    private val backend = StudioBackend(8080).apply { start() }
    private var screen: ActivityController<out Activity>? = null

    @After
    fun stop() {
        screen?.pause()?.stop()?.destroy()
        awaitLauncherWorkers()
        backend.stop()
    }

    private fun home(): FragmentActivity {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val intent = launch()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java), intent)
            .setup().also { screen = it }.get()
    }

    /** The list that home's "View all" opens, once its three reservations are on screen. */
    private fun openTheList(): Pair<FragmentActivity, ReserveDetailsView> {
        val home = home()
        awaitOn { home.findViewById<View>(R.id.upcoming_reservations_view_all)?.takeIf { it.isShown } }.performClick()
        val list = awaitOn { home.supportFragmentManager.fragments.filterIsInstance<ReserveDetailsView>().firstOrNull()?.view }
        awaitOn { shownTexts(list).filter { it.id == R.id.text_class_name }.takeIf { it.size == 3 } }
        save(home, "upcoming-reservations")
        return home to home.supportFragmentManager.fragments.filterIsInstance<ReserveDetailsView>().single()
    }

    @Test
    fun viewAllListsEveryUpcomingReservationInTimeOrderAndOpensOne() {
        val (home, list) = openTheList()

        val names = shownTexts(list.requireView()).filter { it.id == R.id.text_class_name }
        assertEquals(listOf("Ride 45", "Ride 45", "Flow Yoga"), names.map { it.text.toString() })
        tapRow(names[2])

        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ReservationDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("105", opened.getStringExtra(ReservationDetailsActivity::class.java.simpleName))
    }

    @Test
    fun theClassesTakenCountOpensTheClassHistoryNewestFirstAndARowItsReservation() {
        val home = home()
        awaitOn { home.findViewById<View>(R.id.classes_container)?.takeIf { it.isShown } }.performClick()
        val intent = shadowOf(home).nextStartedActivity
        screen?.pause()?.stop()
        val history = Robolectric.buildActivity(ClassesCompletedActivity::class.java, intent).setup().also { screen = it }.get()

        val rows = awaitOn { shownTexts(history.window.decorView).filter { it.id == R.id.text_class_name }.takeIf { it.size == 2 } }
        assertEquals(listOf("Flow Yoga", "Ride 45"), rows.map { it.text.toString() })
        assertEquals(2, shownTexts(history.window.decorView).count { it.id == R.id.text_status && it.text == history.getString(R.string.stat_check_in) })
        save(history, "class-history")
        tapRow(rows[1])

        awaitOn { shownTexts(history.window.decorView).firstOrNull { it.text == history.getString(R.string.your_reservation) } }
        save(history, "class-history-reservation")
    }

    private fun <T : DialogFragment> ReserveDetailsView.dialog(type: Class<T>, name: String): T =
        awaitOn { childFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true } }
            .also { save(it.dialog!!.window!!.decorView, name) }

    @Test
    fun checkingInFromTheListAtTheStudioSucceeds() {
        locateDeviceAt(GrittyApplication.instance, 44.6431, -63.5677)
        val (_, list) = openTheList()
        val checkIn = awaitOn { list.requireView().findViewById<View>(R.id.button_check_in)?.takeIf { it.isShown } }

        checkIn.performClick()
        list.dialog(GeoCheckInSuccessDialogFragment::class.java, "upcoming-checked-in").requireView().findViewById<View>(R.id.okay_button).performClick()

        // The list, loaded again, offers the checked-in row no second check-in.
        var row: View = awaitOn { shownTexts(list.requireView()).firstOrNull { it.id == R.id.text_reservation_status && it.text.toString() == "Check in" } }
        while (row.parent !is RecyclerView) row = row.parent as View
        assertFalse(row.findViewById<View>(R.id.button_check_in).isShown)

        val reservations = (URL("http://localhost:8080/accounts/me/reservations?upcoming=true").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer stand-in-access-token")
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject.getAsJsonArray("results")
        }
        assertEquals("Check in", reservations.first { it.asJsonObject["id"].asString == "101" }.asJsonObject["status"].asString)
    }
}
