package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.AuthServer
import backend.StudioBackend
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldano.st8.R
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see the README): the host's part of a run under Robolectric. It starts the
 * backend stand-in on the port that api_base_url names, creates the manifest's provider, starts the
 * manifest's launcher activity and then each activity that the app starts, and for each screen
 * saves a PNG under target/screens and prints its visible texts. On the welcome screen it signs in as
 * the user would, and is the browser for the sign-in stand-in (see [browseSignIn]). The app's own
 * classes do the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TestBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class StartApp {

    @Test
    fun start() {
        // Fixed ports, because the app's settings name 8080 and 8443. A free port would leave the
        // app unable to reach these servers.
        val backend = StudioBackend(8080).apply { start() }
        val auth = AuthServer(8443).apply { start() }
        val app = RuntimeEnvironment.getApplication()
        // Robolectric does not create the manifest's content providers by itself, so Picasso's
        // provider is created here.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        var home: HomeActivity? = null
        // Stops at 10 screens, so activities that keep starting each other cannot loop forever.
        while (intent != null && screen < 10) {
            val name = intent.component!!.className
            val controller = try {
                // setup() runs create, start, post-create, resume and visible, so the screen is
                // laid out before it is saved.
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            } catch (e: Exception) {
                // A screen that throws while starting ends the walk. Booking and stopping the
                // servers still run after it.
                println("SCREEN ${++screen} $name did not start: $e")
                break
            }
            val activity = controller.get()
            if (activity is HomeActivity) home = activity
            // The next intent is awaited before saving, so the saved screen shows the state after
            // up to ten seconds of loading.
            intent = nextScreen(activity)
            save(activity, "${++screen}-${name.substringAfterLast('.')}")
            // Only the welcome screen waits on the user. The sign-in's second part is the intent
            // that follows the redirect.
            if (intent == null && activity is WelcomeActivity) {
                activity.findViewById<View>(R.id.login_button).performClick()
                intent = browseSignIn(controller, auth).second
            }
        }
        // Booking runs only if a HomeActivity was reached, and then from the last one seen.
        home?.let { reservationSteps(bookAClass(it)) }
        backend.stop()
        auth.stop()
    }

    /**
     * Issues 10 and 11 as a user, from the signed-in [home]: its schedule tab, a filter and another
     * studio (the location picker) on the schedule, a class booked there (on a spot where it asks
     * one) and its confirmation, then home again, which lists the booking; answers that home.
     */
    private fun bookAClass(home: HomeActivity): HomeActivity {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_schedule
        // Selecting the tab only records a started intent. The schedule is built from that intent.
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Maya Ortiz showing means the schedule's classes have loaded.
        awaitOn { findText(schedule.window.decorView, "Maya Ortiz") }
        save(schedule, "11-ScheduleActivity")
        awaitOn { schedule.findViewById<View>(R.id.fab_schedule_filter).takeIf { it.isShown } }.performClick()
        tapText(schedule.window.decorView, "Sam Lee")
        // "Done (1)" means the tap on Sam Lee took effect. Clicking earlier would apply no filter.
        awaitOn { schedule.findViewById<TextView>(R.id.filter_done).takeIf { it.text.toString() == "Done (1)" } }.performClick()
        // The list is filtered once Sam Lee shows and Maya Ortiz is gone.
        awaitOn { findText(schedule.window.decorView, "Sam Lee")?.takeIf { findText(schedule.window.decorView, "Maya Ortiz") == null } }
        save(schedule, "12-schedule-filtered")

        schedule.findViewById<View>(R.id.text_selected_location_name).performClick()
        val picker = awaitOn { (schedule.supportFragmentManager.findFragmentByTag("LocationDialogFragment") as? DialogFragment)?.dialog }.window!!.decorView
        tapText(picker, "Harbourfront")
        tapText(picker, "Dock Street")
        // The picker's state machine records the pick a moment after the box ticks.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        save(picker, "13-location-picker")
        picker.findViewById<View>(R.id.text_dialog_ok).performClick()
        awaitOn { findText(schedule.window.decorView, "Flow Yoga") }
        // The day of Sam Lee's next flow there, which is still to come.
        val day = dayOfUpcomingClass(4)
        tapDay(schedule.window.decorView, day)
        // Waits until the list shows that day rather than the one shown before the tap.
        val classes = dayList(schedule, day)
        save(schedule, "14-schedule-dock-street")

        tapText(classes, "Sam Lee")
        // The row starts the reserve flow for a result. The intent is kept so the flow's result
        // can be handed back.
        val started = awaitOn { shadowOf(schedule).nextStartedActivityForResult }.intent
        val flow = Robolectric.buildActivity(ReserveFlowActivity::class.java, started).setup().get()
        awaitOn { flow.findViewById<View>(R.id.button_reserve)?.takeIf { it.isShown } }
        // Takes the first spot when the class has a layout. Without one there is no child, and the
        // wait that follows decides.
        flow.findViewById<GridLayout>(R.id.grid_spots).getChildAt(0)?.performClick()
        val reserve = awaitOn { flow.findViewById<View>(R.id.button_reserve).takeIf { it.isEnabled } }
        save(flow, "15-ReserveFlowActivity")
        reserve.performClick()
        awaitOn { findText(flow.window.decorView, "You're booked!") }
        save(flow, "16-reserve-confirmation")
        tapText(flow.window.decorView, "Book another class")
        // Activities built separately get no results from each other. This hands the flow's result
        // to the schedule as onActivityResult.
        shadowOf(schedule).receiveResult(started, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)

        schedule.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_home
        val homeAgain = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(schedule).nextStartedActivity).setup().get()
        // The count in the heading shows that the new booking reached home's list.
        awaitOn { findText(homeAgain.window.decorView, "Upcoming reservations (4)") }
        val list = homeAgain.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows beyond the screen are not views that can be found, so the list is scrolled to its
        // end first.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitOn { findText(homeAgain.window.decorView, "Flow Yoga") }
        save(homeAgain, "17-HomeActivity")
        return homeAgain
    }

    /** Runs the main looper and its clock until the activity starts another one, or for ten seconds. */
    private fun nextScreen(activity: Activity): Intent? {
        // 500 rounds of 20 ms give ten seconds of looper time. The 10 ms sleeps give background
        // threads real time to answer.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Takes the first started activity. Later ones from the same round stay queued.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }
}
