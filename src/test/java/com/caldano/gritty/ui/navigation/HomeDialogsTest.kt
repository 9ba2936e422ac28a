package com.caldano.gritty.ui.navigation

import account.profile.dialog.SimpleInfoIconDialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.state.HomeFragment
import app.prefs.TrackingSettings
import app.ui.common.ActivityMessage
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import start.awaitLauncherWorkers
import start.awaitOn
import start.launch
import tracking.TrackingSettingsFragment

/** The dialogs that home queues, each shown when its condition holds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    private val backend = StudioBackend(8080).apply { start() }
    private val app get() = GrittyApplication.instance.component
    private lateinit var screen: ActivityController<HomeActivity>
    private val activity get() = screen.get()

    /** Home is destroyed first, so none of its loads still running lands in the next test. */
    @After
    fun awaitWorkersAndStopBackend() {
        screen.pause().stop().destroy()
        awaitLauncherWorkers()
        backend.stop()
    }

    /** Signs in, starts the app from its launcher and answers home once it is on screen. */
    private fun home(): HomeFragment {
        app.authManager.saveAccessToken("stand-in-access-token")
        screen = Robolectric.buildActivity(HomeActivity::class.java, launch()).setup()
        return awaitOn { activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
    }

    private fun HomeFragment.dialog(tag: String): DialogFragment =
        awaitOn { (childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.view != null } }

    private fun HomeFragment.closed(tag: String) = awaitOn { (childFragmentManager.findFragmentByTag(tag) == null).takeIf { it } }

    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The tracking prompt, once it shows the consent copy. */
    private fun HomeFragment.prompt(): DialogFragment {
        val prompt = dialog("TrackingInformationDialogFragment")
        awaitOn { prompt.text(R.id.banner_text_view).takeIf { it.contains("cookies") } }
        return prompt
    }

    private fun HomeFragment.optIn() = prompt().click(R.id.opt_in_button)

    @Test
    fun consentGivenInTheTrackingPromptIsSavedAndTurnsAnalyticsOn() {
        home().optIn()

        val consent = awaitOn { backend.customer["tracking_consent"]?.asJsonObject }
        assertEquals("2", consent["version"].asString)
        assertTrue(consent["opt_in"].asBoolean)
        awaitOn { TrackingSettings(app.preferenceHelper).isAnalyticsEnabled().takeIf { it } }
    }

    @Test
    fun consentRefusedInTheTrackingSettingsIsSavedWithAnalyticsOff() {
        home().prompt().click(R.id.manage_settings_button)
        val settings = awaitOn { activity.supportFragmentManager.fragments.filterIsInstance<TrackingSettingsFragment>().firstOrNull()?.view }
        awaitOn { settings.findViewById<RecyclerView>(R.id.recycler_view).takeIf { it.childCount == 2 } }

        settings.findViewById<View>(R.id.button_save).performClick()

        val consent = awaitOn { backend.customer["tracking_consent"]?.asJsonObject }
        assertFalse(consent["opt_in"].asBoolean)
        assertFalse(TrackingSettings(app.preferenceHelper).isAnalyticsEnabled())
    }

    @Test
    fun onTheCustomersBirthdayHomeGreetsThemAndMovesOnWhenOpened() {
        backend.customer.addProperty("birth_date", LocalDate.now().minusYears(30).toString())
        val home = home()

        home.dialog("BirthdayDialogFragment").click(R.id.birthday_open_button)

        home.closed("BirthdayDialogFragment")
        home.dialog("TrackingInformationDialogFragment")
        assertTrue(app.marianaSettings.userPreferences.lastBirthdayCheckDate!!.isNotEmpty())
    }

    @Test
    fun theYearInReviewShowsWhenItsFlagIsOnAndTheStudioHasOne() {
        app.featureFlagStore.setShowYimDialog(true)
        backend.tenantConfig.addProperty("internal_ads_first_redirect_url", "https://harbour-cycle.example/year")
        val home = home()
        home.optIn()

        val review = home.dialog("YIRDialogFragment")
        assertTrue(review.text(R.id.subtitle).contains("Harbour Cycle"))
        review.click(R.id.yir_close_button)

        home.closed("YIRDialogFragment")
        assertTrue(app.marianaSettings.userPreferences.hasSeenYearInReview)
    }

    @Test
    fun theWelcomeClassMessageOpensTheFirstTimeCheckInDialogOnce() {
        val home = home()
        app.activityGraph(activity).activityEventSender.handle(ActivityMessage(activity.getString(R.string.welcome_first_class_msg)))

        home.dialog("FirstTimeCheckinDialogFragment").click(R.id.first_time_checkin_sounds_good_button)

        home.closed("FirstTimeCheckinDialogFragment")
        assertTrue(app.preferenceStore.wasFirstClassTasken)
    }

    @Test
    fun theInfoDialogShowsItsText() {
        val home = home()
        SimpleInfoIconDialog.show("Spots open at noon.", home.childFragmentManager)
        assertEquals("Spots open at noon.", home.dialog("SimpleInfoIconDialogFragment").text(R.id.info_text))
    }
}
