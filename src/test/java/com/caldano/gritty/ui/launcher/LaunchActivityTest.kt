package com.caldano.gritty.ui.launcher

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.caldano.st8.R
import java.io.File
import org.junit.After
import start.awaitLauncherWorkers
import start.awaitOn
import start.createProviders
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher against the backend stand-in on the port that api_base_url names. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private var backend: StudioBackend? = null

    private fun startBackend(dataFile: File = File("stubs/studio.json")) {
        backend = StudioBackend(8080, dataFile).apply { start() }
    }

    @Before
    fun setUp() = createProviders()

    @After
    fun awaitWorkersAndStopBackend() {
        awaitLauncherWorkers()
        backend?.stop()
    }

    /** Runs the main looper, with its clock, until [done] holds; network and Picasso work on their own threads. */

    private fun nextScreen(activity: Activity): Intent = awaitOn { shadowOf(activity).nextStartedActivity }

    @Test
    fun theStudiosSettingsAreStoredAndHomeOpensWithTheWorkersEnqueued() {
        startBackend()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        assertEquals(HomeActivity::class.java.name, nextScreen(activity).component!!.className)
        assertTrue(activity.isFinishing)
        // The launcher opens home once the version check is done; the settings are stored by the
        // config fetch, and the workers start after all three fetches. An earlier test's work may
        // still be listed, so the settings are waited for first.
        awaitOn { GrittyApplication.instance.component.tenantPreferences.loadTenantConfig().brandName.takeIf { it == "Harbour Cycle" } }
        awaitOn { WorkManager.getInstance(activity).getWorkInfosByTag(FeatureFlagWorker::class.java.name).get().takeIf { it.isNotEmpty() } }
    }

    @Test
    fun aMandatoryVersionAboveTheAppsOpensTheUpdateScreen() {
        val data = File("target/mandatory-studio/studio.json").apply { parentFile.mkdirs() }
        data.writeText(File("stubs/studio.json").readText().replace("\"mandatory_app_version\": \"1.30.0\"", "\"mandatory_app_version\": \"1.36.0\""))
        File("stubs/img").copyRecursively(File(data.parentFile, "img"), overwrite = true)
        startBackend(data)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        assertEquals(MandatoryAppVersionActivity::class.java.name, nextScreen(activity).component!!.className)
    }

    @Test
    fun aNetworkErrorShowsTheErrorViewAndRetryLoadsAgain() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val error = activity.findViewById<View>(R.id.text_view_error)
        awaitOn { error.takeIf { it.visibility == View.VISIBLE } }

        startBackend()
        activity.findViewById<View>(R.id.button_retry).performClick()

        assertEquals(HomeActivity::class.java.name, nextScreen(activity).component!!.className)
    }
}
