package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import backend.StudioBackend
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.caldano.st8.R
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import start.awaitLauncherWorkers
import start.awaitOn
import start.launch
import start.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-up form against the backend stand-in on the port that api_base_url names. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountActivityTest {
    private var backend: StudioBackend? = null

    @After
    fun stopBackend() {
        awaitLauncherWorkers()
        backend?.stop()
    }


    /** Fills the form and picks the preferred studio from the location dialog, region first. */
    private fun fill(activity: AppCompatActivity, firstName: String) {
        activity.findViewById<EditText>(R.id.edit_text_first_name).setText(firstName)
        activity.findViewById<EditText>(R.id.edit_text_last_name).setText("Rivers")
        activity.findViewById<EditText>(R.id.edit_text_email).setText("sam@harbour-cycle.example")
        activity.findViewById<EditText>(R.id.edit_text_password).setText("harbour-2026")
        activity.findViewById<CheckBox>(R.id.check_box_terms).isChecked = true
        activity.findViewById<View>(R.id.location_selector).performClick()
        val dialog = awaitOn { activity.supportFragmentManager.findFragmentByTag("TAG") as? DialogFragment }.dialog!!.window!!.decorView
        tapText(dialog, "Harbourfront")
        val pier = tapText(dialog, "Pier Studio")
        awaitOn { pier.findViewById<RadioButton>(R.id.location_radio_button).takeIf { it.isChecked } }
        dialog.findViewById<View>(R.id.ok_button).performClick()
        awaitOn { activity.findViewById<TextView>(R.id.location_selector).takeIf { it.text.toString() == "Pier Studio" } }
    }

    @Test
    fun aValidFormCreatesTheAccountAndReturnsItsEphemeralToken() {
        backend = StudioBackend(8080).apply { start() }
        launch()
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        fill(activity, "Sam")
        val emailCopy = activity.findViewById<TextView>(R.id.text_email_marketing_opt_in)
        awaitOn { emailCopy.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Send me news and offers by email.", emailCopy.text.toString())

        activity.findViewById<View>(R.id.button_sign_up).performClick()

        awaitOn { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getStringExtra("ephemeral_token"))
    }

    @Test
    fun leavingTheFormRightAfterTappingTheStudioSelectorIsQuiet() {
        backend = StudioBackend(8080).apply { start() }
        launch()
        val controller = Robolectric.buildActivity(CreateAccountActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.location_selector).performClick()
        awaitOn { activity.supportFragmentManager.findFragmentByTag("TAG") }

        controller.pause().stop().destroy()
        // The tap scrolls the form down a second later, unless the form has gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun anEmptyFirstNameShowsItsErrorAndSendsNothing() {
        backend = StudioBackend(8080).apply { start() }
        launch()
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        fill(activity, "")

        activity.findViewById<View>(R.id.button_sign_up).performClick()

        val firstName = activity.findViewById<TextInputLayout>(R.id.text_input_layout_first_name)
        assertEquals(activity.getString(R.string.first_name_required), firstName.error)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.spinner).visibility)
        assertFalse(activity.isFinishing)
    }
}
