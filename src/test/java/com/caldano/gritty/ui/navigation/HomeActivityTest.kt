package com.caldano.gritty.ui.navigation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import account.profile.dialog.GeoCheckInPermissionDialog
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.home.state.HomeFragment
import app.ui.common.GeoCheckInEvent
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.st8.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import start.allowLocationAsked
import start.awaitLauncherWorkers
import start.awaitOn
import start.findText
import start.keepingAttempts
import start.launch
import start.locateDeviceAt
import start.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home against the backend stand-in on the port that api_base_url names. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val backend = StudioBackend(8080).apply { start() }

    private var screen: ActivityController<out Activity>? = null

    /** The screen is destroyed first, so none of its loads still running lands in the next test. */
    @After
    fun awaitWorkersAndStopBackend() {
        screen?.pause()?.stop()?.destroy()
        awaitLauncherWorkers()
        backend.stop()
    }

    private fun texts(view: View): List<String> = shownTexts(view).map { it.text.toString() }

    /** Starts the app from its launcher and follows it to the screen that it opens. */
    private fun launchedScreen(): Activity {
        val intent = launch()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().also { screen = it }.get()
    }

    @Test
    fun signedInHomeListsTheAccountsNextReservation() {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val activity = launchedScreen()

        awaitOn { texts(activity.window.decorView).firstOrNull { it.contains("Ride 45") } }
    }

    /**
     * Signed in and at the studio, the customer checks in from home's row of today's class, after [before]; if [askForLocation], location
     * is not allowed yet, so home asks for it and the customer allows it; answers home.
     */
    private fun checkInFromHome(askForLocation: Boolean, before: (HomeFragment) -> Unit): HomeFragment {
        val app = GrittyApplication.instance
        app.component.authManager.saveAccessToken("stand-in-access-token")
        app.component.preferenceStore.setWasFirstClassTasken(true)
        locateDeviceAt(app, 44.6432, -63.5678)
        if (askForLocation) shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val activity = launchedScreen()
        val home = awaitOn { (activity as HomeActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val checkIn = awaitOn { activity.findViewById<View>(R.id.button_check_in)?.takeIf { it.isShown } }
        before(home)
        checkIn.performClick()
        if (askForLocation) {
            awaitOn { home.childFragmentManager.fragments.filterIsInstance<GeoCheckInPermissionDialog>().firstOrNull()?.view }
                .findViewById<View>(R.id.grant_access_button).performClick()
            allowLocationAsked(activity)
        }
        return home
    }

    @Test
    fun allowingBothLocationPermissionsOnHomeChecksInOnce() {
        val attempts = mutableListOf<GeoCheckInEvent>()
        val home = checkInFromHome(askForLocation = true) { it.geoCheckInEventSender = keepingAttempts(it.geoCheckInEventSender, attempts) }

        awaitOn { home.childFragmentManager.fragments.firstOrNull { it is GeoCheckInSuccessDialogFragment } }
        assertEquals(1, attempts.size)
    }

    @Test
    fun aCheckInThatTheStudioRefusesShowsItsMessageOnHome() {
        val home = checkInFromHome(askForLocation = false) {
            (URL("http://localhost:8080/reservations/101/check-in").openConnection() as HttpURLConnection).run {
                requestMethod = "POST"
                setRequestProperty("Authorization", "Bearer stand-in-access-token")
                assertEquals(200, responseCode)
            }
        }

        awaitOn { findText(home.requireActivity().window.decorView, "You are already checked in.") }
    }

    @Test
    fun theScheduleTabOpensTheSchedule() {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val activity = launchedScreen()

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_schedule

        assertEquals(ScheduleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedOutUserIsSentToTheWelcomeScreen() {
        val activity = launchedScreen()

        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The view that shows [id] in home's list, once it is on screen. */
    private fun Activity.shown(id: Int): View = awaitOn { findViewById<View>(id)?.takeIf { it.isShown } }

    /** Cancels each of the customer's upcoming reservations at the stand-in. */
    private fun cancelTheUpcomingReservation() = listOf("101", "104", "105").forEach { id ->
        (URL("http://localhost:8080/reservations/$id/cancel").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            setRequestProperty("Authorization", "Bearer stand-in-access-token")
            assertEquals(200, responseCode)
        }
    }

    private fun Activity.showsTheEmptyState() = awaitOn { texts(window.decorView).firstOrNull { it == getString(R.string.no_upcoming_reservations) } }

    @Test
    fun withNoUpcomingReservationsHomeShowsTheEmptyState() {
        cancelTheUpcomingReservation()
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        launchedScreen().showsTheEmptyState()
    }

    @Test
    fun pullingToRefreshLoadsHomeAgain() {
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val activity = launchedScreen()
        awaitOn { texts(activity.window.decorView).firstOrNull { it.contains("Ride 45") } }
        cancelTheUpcomingReservation()

        val swipe = activity.shown(R.id.layout_swipe_refresh_home)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        activity.showsTheEmptyState()
    }

    @Test
    fun withItsFlagOnHomeShowsTheGamificationTile() {
        GrittyApplication.instance.component.featureFlagStore.setShowGamificationTile(true)
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val activity = launchedScreen()

        awaitOn { (activity.shown(R.id.gamification_view) as ViewGroup).takeIf { it.childCount > 0 } }
    }

    @Test
    fun theMaintenanceBannerShowsInTheWeekBeforeTheWindowAndCloses() {
        val start = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        backend.tenantConfig.addProperty("maintenance_banner_enabled", true)
        backend.tenantConfig.addProperty("maintenance_banner_start_date_time", start)
        backend.tenantConfig.addProperty("maintenance_banner_end_date_time", start + TimeUnit.HOURS.toMillis(2))
        GrittyApplication.instance.component.authManager.saveAccessToken("stand-in-access-token")
        val activity = launchedScreen()

        activity.shown(R.id.icon_system_maintenance_close).performClick()

        awaitOn { (activity.findViewById<View>(R.id.icon_system_maintenance_close)?.isShown != true).takeIf { it } }
    }
}
