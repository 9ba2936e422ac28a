package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import account.profile.dialog.LocationRegionEvent
import account.profile.dialog.LocationSelectDialogFragment
import account.profile.dialog.MultiLocationSelectStateMachine
import account.profile.dialog.LocationSelection
import account.profile.dialog.MultiLocationSelectDialogFragment
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.st8.R
import com.google.gson.JsonNull
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.awaitLauncherWorkers
import start.awaitOn
import start.dayList
import start.findText
import start.launch
import start.rowDate
import start.tapDay
import start.tapText

/** The schedule tab against the backend stand-in on the port that api_base_url names. */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {
    private val backend = StudioBackend(8080).apply { start() }

    @After
    fun awaitWorkersAndStopBackend() {
        awaitLauncherWorkers()
        backend.stop()
    }

    /** Signed in, the app's launcher has run; the schedule starts by its intent, as the tab bar starts it. */
    private fun scheduleController(): ActivityController<ScheduleActivity> {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        launch()
        val intent = Intent(GrittyApplication.instance, ScheduleActivity::class.java)
        return Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup()
    }

    private fun schedule(): ScheduleActivity = scheduleController().get()

    /** A class row as its class, time, instructor and date (which the schedule's rows bind but hide). */
    private fun read(row: View) =
        listOf(R.id.text_class_name, R.id.text_class_time, R.id.text_instructor_names, R.id.text_class_date).map { row.findViewById<TextView>(it)?.text?.toString().orEmpty() }

    /** The class rows shown. */
    private fun rows(activity: ScheduleActivity): List<List<String>> {
        val list = dayList(activity)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.text_class_name) != null }.map(::read)
    }

    private fun awaitRows(activity: ScheduleActivity, check: (List<List<String>>) -> Boolean) =
        awaitOn { runCatching { rows(activity) }.getOrNull()?.takeIf { it.isNotEmpty() && check(it) } }

    /** Every class row of the day's list, scrolled through to its end as a user would (which loads its further pages). */
    private fun allRows(activity: ScheduleActivity): List<List<String>> {
        val list = dayList(activity)
        val all = mutableListOf<List<String>>()
        while (all.size < list.adapter!!.itemCount) {
            val position = all.size
            list.scrollToPosition(position)
            all += read(awaitOn { list.findViewHolderForAdapterPosition(position)?.itemView })
        }
        return all.filter { it[0].isNotEmpty() }
    }

    /** What the location dialog's [machine] would submit now: a region's id, the locations' ids, or null. */
    private fun chosen(machine: MultiLocationSelectStateMachine): Any? {
        var picked: Any? = null
        machine.submitSelection { picked = (it as? LocationSelection.Region)?.region?.id ?: (it as? LocationSelection.Locations)?.locations?.map { l -> l.id } }
        return picked
    }

    /** Picks studios from the schedule's location dialog: a region, then the rows labelled [picks]; answers the dialog. */
    private fun chooseLocations(activity: ScheduleActivity, vararg picks: String, confirm: Boolean = true): MultiLocationSelectDialogFragment {
        activity.findViewById<View>(R.id.text_selected_location_name).performClick()
        val fragment = awaitOn { activity.supportFragmentManager.findFragmentByTag("LocationDialogFragment") as? MultiLocationSelectDialogFragment }
        val dialog = fragment.dialog!!.window!!.decorView
        tapText(dialog, "Harbourfront")
        // A tapped box ticks at once; the dialog's state machine records the pick a moment later.
        for (pick in picks) {
            val before = chosen(fragment.stateMachine)
            tapText(dialog, pick)
            awaitOn { chosen(fragment.stateMachine).takeIf { it != before } }
        }
        if (confirm) dialog.findViewById<View>(R.id.text_dialog_ok).performClick()
        return fragment
    }

    @Test
    fun showsTheHomeStudiosClassesInTimeOrderAndATapStartsBooking() {
        val activity = schedule()

        awaitOn { activity.findViewById<TextView>(R.id.text_selected_location_name).takeIf { it.text.toString() == "Pier Studio" } }
        awaitRows(activity) { true }
        // Pier's two classes of the day: the early ride and the late ride, nine hours apart.
        val rows = allRows(activity)
        val times = rows.map { LocalTime.parse(it[1].substringBefore(" ·"), DateTimeFormatter.ofPattern("h:mm a", Locale.US)) }
        assertEquals(times.sorted(), times)
        assertTrue(rows.all { it[0] == "Ride 45" })

        // Tomorrow's classes are all still to come.
        val tomorrow = LocalDate.now().plusDays(1)
        tapDay(activity.window.decorView, tomorrow)
        awaitRows(activity) { it[0][3] == rowDate(tomorrow) }
        dayList(activity).getChildAt(0).performClick()
        assertEquals(ReserveFlowActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInstructorFilterNarrowsTheClassesAndClearingBringsThemBack() {
        val activity = schedule()
        awaitRows(activity) { rows -> rows.any { it[2] == "Maya Ortiz" } }

        awaitOn { activity.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.isShown } }.performClick()
        tapText(activity.window.decorView, "Sam Lee")
        awaitOn { activity.findViewById<TextView>(R.id.filter_done).takeIf { it.text.toString() == "Done (1)" } }.performClick()
        awaitRows(activity) { rows -> rows.all { it[2] == "Sam Lee" } }

        awaitOn { activity.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.isShown } }.performClick()
        awaitOn { activity.findViewById<View>(R.id.filter_reset) }.performClick()
        activity.findViewById<View>(R.id.filter_close).performClick()
        awaitRows(activity) { rows -> rows.any { it[2] == "Maya Ortiz" } }
    }

    @Test
    fun choosingAnotherStudioReloadsTheScheduleForIt() {
        val activity = schedule()
        awaitRows(activity) { rows -> rows.all { it[0] == "Ride 45" } }

        chooseLocations(activity, "Dock Street")

        awaitOn { activity.findViewById<TextView>(R.id.text_selected_location_name).takeIf { it.text.toString() == "Dock Street" } }
        awaitRows(activity) { rows -> rows.all { it[0] == "Flow Yoga" } }

        chooseLocations(activity, "Pier Studio", "Dock Street")
        awaitOn { activity.findViewById<TextView>(R.id.text_selected_location_name).takeIf { it.text.toString() == "Multiple locations" } }
        awaitOn { allRows(activity).map { it[0] }.takeIf { it.containsAll(listOf("Ride 45", "Flow Yoga")) } }
    }

    @Test
    fun aCheckedRegionIsNoLongerChosenOnceItIsClosedOrAnotherRegionOpens() {
        val activity = schedule()
        awaitRows(activity) { true }
        val fragment = chooseLocations(activity, "All Harbourfront locations", confirm = false)
        val machine = fragment.stateMachine
        assertEquals("harbourfront", chosen(machine))

        tapText(fragment.dialog!!.window!!.decorView, "Harbourfront")
        awaitOn { (chosen(machine) == null).takeIf { it } }

        val harbourfront = Region("harbourfront", "Harbourfront")
        machine.buildComponents(LocationRegionEvent.RegionCheckSelected(harbourfront), emptyList())
        machine.buildComponents(LocationRegionEvent.RegionSelected(Region("uptown", "Uptown")), emptyList())
        assertNull(chosen(machine))
    }

    @Test
    fun aMemberWithoutAHomeStudioPicksOneThatTheAccountKeeps() {
        backend.customer.add("home_location", JsonNull.INSTANCE)
        val activity = schedule()

        val dialog = awaitOn { activity.supportFragmentManager.findFragmentByTag("HomeLocationSelect") as? DialogFragment }.dialog!!.window!!.decorView
        tapText(dialog, "Harbourfront")
        val dock = tapText(dialog, "Dock Street")
        awaitOn { dock.findViewById<RadioButton>(R.id.location_radio_button).takeIf { it.isChecked } }
        dialog.findViewById<View>(R.id.ok_button).performClick()

        awaitRows(activity) { rows -> rows.all { it[0] == "Flow Yoga" } }
        assertEquals("dock", backend.customer["home_location"].asString)
    }

    @Test
    fun theRequiredStudioDialogKeepsItsCancelHiddenWhenRecreated() {
        backend.customer.add("home_location", JsonNull.INSTANCE)
        val controller = scheduleController()
        awaitOn { controller.get().supportFragmentManager.findFragmentByTag("HomeLocationSelect") }

        controller.recreate()

        val dialogs = awaitOn { controller.get().supportFragmentManager.fragments.filterIsInstance<LocationSelectDialogFragment>().takeIf { it.isNotEmpty() } }
        awaitOn { dialogs.all { it.dialog != null }.takeIf { it } }
        for (dialog in dialogs) {
            assertFalse(dialog.isCancelable)
            assertEquals(View.INVISIBLE, dialog.dialog!!.findViewById<View>(R.id.cancel_button).visibility)
        }
    }

    @Test
    fun scrollingTheRegionsDayLoadsItsNextPage() {
        val activity = schedule()
        awaitRows(activity) { true }
        chooseLocations(activity, "All Harbourfront locations")

        // The region's day holds four classes (Pier's two); the stand-in's page of classes, three.
        awaitOn { allRows(activity).takeIf { it.size == 4 } }
    }

    @Test
    fun eachDayListsOnlyItsOwnClassesAndADayWithoutClassesSaysSo() {
        val activity = schedule()
        val today = LocalDate.now()
        awaitRows(activity) { true }
        assertEquals(listOf(rowDate(today), rowDate(today)), allRows(activity).map { it[3] })

        val tomorrow = today.plusDays(1)
        tapDay(activity.window.decorView, tomorrow)
        awaitRows(activity) { it[0][3] == rowDate(tomorrow) }
        assertEquals(listOf(rowDate(tomorrow), rowDate(tomorrow)), allRows(activity).map { it[3] })

        // Two weeks from today lies past the stand-in's classes.
        tapDay(activity.window.decorView, today.plusDays(14))
        awaitOn { runCatching { findText(dayList(activity), "No classes") }.getOrNull() }
    }
}
