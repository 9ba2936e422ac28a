package com.caldano.gritty.ui.navigation

import account.profile.dialog.ProfileImageDialog
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.agreement.AgreementFragment
import app.agreement.AgreementSigningFragment
import app.prefs.TrackingSettings
import app.reserve.LayoutDialogFragment
import app.util.MixpanelApiWrapper
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.findText
import start.launch
import tracking.TrackingSettingsFragment

/** The purchase agreement, the tracking settings and the profile photo, opened over home against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    private val backend = StudioBackend(8080).apply { start() }
    private val app get() = GrittyApplication.instance.component
    private lateinit var screen: ActivityController<HomeActivity>
    private val activity get() = screen.get()
    private val navigator get() = app.activityGraph(activity).navigator

    @After
    fun awaitWorkersAndStopBackend() {
        screen.pause().stop().destroy()
        awaitLauncherWorkers()
        backend.stop()
    }

    private fun home() {
        app.authManager.saveAccessToken("stand-in-access-token")
        screen = Robolectric.buildActivity(HomeActivity::class.java, launch()).setup()
        awaitOn { activity.supportFragmentManager.fragments.firstOrNull { it is app.home.state.HomeFragment } }
    }

    private inline fun <reified F : Fragment> shown(): View =
        awaitOn { activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view }

    private fun shows(text: String) = awaitOn { findText(activity.window.decorView, text) }

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens/$name.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun theWaitingAgreementLoadsAndIsSignedInTheNextStep() {
        home()
        val waiting = runBlocking { app.apiClient.agreements() }
        navigator.push(AgreementFragment.newInstance(ArrayList(waiting)))
        val agreement = shown<AgreementFragment>()
        val page = agreement.findViewById<WebView>(R.id.agreement_web_view)
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("renews each month"))
        shadowOf(page).webViewClient.onPageFinished(page, null)
        save(activity.window.decorView, "agreement")

        agreement.findViewById<View>(R.id.button_sign_agreement).performClick()
        val signing = shown<AgreementSigningFragment>()
        val pad = signing.findViewById<View>(R.id.signature_pad)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, x, 0)) }
        save(activity.window.decorView, "agreement-signing")
        signing.findViewById<View>(R.id.button_submit_signature).performClick()

        val signed = awaitOn { backend.customer["signed_agreements"]?.asJsonArray }
        assertEquals("unlimited-monthly-terms", signed[0].asString)
        awaitOn { activity.supportFragmentManager.fragments.none { it is AgreementFragment || it is AgreementSigningFragment }.takeIf { it } }
    }

    @Test
    fun theAgreementsHelpIsShownAgainWhenTheScreenIsRecreated() {
        home()
        navigator.push(AgreementFragment.newInstance(ArrayList(runBlocking { app.apiClient.agreements() })))
        shown<AgreementFragment>().findViewById<View>(R.id.help_icon).performClick()
        awaitOn { activity.supportFragmentManager.fragments.firstOrNull { it is LayoutDialogFragment } }

        screen.recreate()

        val help = awaitOn { activity.supportFragmentManager.fragments.filterIsInstance<LayoutDialogFragment>().firstOrNull()?.view }
        assertEquals(activity.getString(R.string.agreement_help), (help as TextView).text.toString())
    }

    @Test
    fun turningPerformanceTrackingOnIsSavedAndOptsAnalyticsIn() {
        home()
        val mixpanel = MixpanelApiWrapper.sdk(app.context)
        awaitOn { mixpanel.hasOptedOutTracking().takeIf { it } }
        val home = activity.supportFragmentManager.fragments.filterIsInstance<app.home.state.HomeFragment>().first()
        val prompt = awaitOn { (home.childFragmentManager.findFragmentByTag("TrackingInformationDialogFragment") as DialogFragment?)?.view }
        awaitOn { prompt.findViewById<TextView>(R.id.banner_text_view).text.takeIf { it.contains("cookies") } }
        prompt.findViewById<View>(R.id.manage_settings_button).performClick()
        val settings = shown<TrackingSettingsFragment>()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TrackingSettingsFragment>().first()

        awaitOn { settings.findViewById<SwitchCompat>(R.id.performance_header_switch) }.performClick()
        awaitOn { fragment.stateMachine.consentEnabled.takeIf { it } }
        save(activity.window.decorView, "tracking-settings")
        settings.findViewById<View>(R.id.button_save).performClick()

        val consent = awaitOn { backend.customer["tracking_consent"]?.asJsonObject }
        assertTrue(consent["opt_in"].asBoolean)
        awaitOn { (!mixpanel.hasOptedOutTracking()).takeIf { it } }
        assertTrue(TrackingSettings(app.preferenceHelper).isAnalyticsEnabled())
    }

    /** Opens the photo dialog, chooses the gallery and answers the picker with [file]. */
    private fun choosePhoto(file: File) {
        navigator.show(ProfileImageDialog())
        val dialog = awaitOn { activity.supportFragmentManager.fragments.filterIsInstance<ProfileImageDialog>().firstOrNull()?.dialog }
        save(dialog.window!!.decorView, "profile-photo")
        dialog.findViewById<View>(R.id.gallery_textview).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aPhotoChosenFromTheGalleryBecomesTheAccountsImage() {
        home()
        val photo = File.createTempFile("photo", ".jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        choosePhoto(photo)

        shows(activity.getString(R.string.profile_upload_successful))
        val image = backend.customer["profile_image"].asString
        assertArrayEquals(photo.readBytes(), Base64.getDecoder().decode(image.substringAfter("base64,")))
    }

    @Test
    fun aFileThatIsNoImageIsRefusedWithTheBackendsMessage() {
        home()
        choosePhoto(File.createTempFile("notes", ".txt").apply { writeText("not a photo") })

        shows("Choose a PNG or JPEG image.")
        assertFalse(backend.customer.has("profile_image"))
    }
}
