package com.caldano.gritty.ui.launcher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import api.PublicApi
import app.tenant.TenantRepository
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.repository.models.Theme
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import com.caldano.st8.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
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
import org.robolectric.android.controller.ActivityController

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

    /** Serves the stand-in's data with a mandatory version above the app's. */
    private fun startMandatoryBackend() {
        val data = File("target/mandatory-studio/studio.json").apply { parentFile.mkdirs() }
        data.writeText(File("stubs/studio.json").readText().replace("\"mandatory_app_version\": \"1.30.0\"", "\"mandatory_app_version\": \"1.36.0\""))
        File("stubs/img").copyRecursively(File(data.parentFile, "img"), overwrite = true)
        startBackend(data)
    }

    /** The launcher, started with its backend calls made through [api] on the app's own. */
    private fun launcherOn(api: (PublicApi) -> PublicApi): ActivityController<LaunchActivity> {
        val component = GrittyApplication.instance.component
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).create()
        controller.get().tenantRepository = TenantRepository(api(component.publicApi), component.themePersistence)
        return controller.start().postCreate(null).resume().visible()
    }

    /**
     * The launcher with a theme without a logo, answered once the config and the version check are
     * asked (so their loading states come first); those two are answered after [config] and
     * [version] complete. Answers the launcher once the theme has been applied.
     */
    private fun launchThemeFirst(config: Deferred<Unit>, version: Deferred<Unit>): ActivityController<LaunchActivity> {
        val configAsked = CompletableDeferred<Unit>()
        val versionAsked = CompletableDeferred<Unit>()
        val controller = launcherOn { api ->
            object : PublicApi by api {
                override suspend fun tenantConfig(): TenantConfig {
                    configAsked.complete(Unit)
                    config.await()
                    return api.tenantConfig()
                }

                override suspend fun mandatoryAppVersion(): String {
                    versionAsked.complete(Unit)
                    version.await()
                    return api.mandatoryAppVersion()
                }

                override suspend fun theme(): Theme {
                    configAsked.await()
                    versionAsked.await()
                    return api.theme().copy(darkLogo = null)
                }
            }
        }
        val progress = controller.get().findViewById<View>(R.id.progress_bar)
        awaitOn { progress.takeIf { it.visibility == View.GONE } }
        return controller
    }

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
        startMandatoryBackend()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        assertEquals(MandatoryAppVersionActivity::class.java.name, nextScreen(activity).component!!.className)
    }

    @Test
    fun aThemeWithoutALogoWaitsForTheMandatoryVersionCheck() {
        startMandatoryBackend()
        val version = CompletableDeferred<Unit>()
        val activity = launchThemeFirst(config = CompletableDeferred(Unit), version = version).get()

        version.complete(Unit)
        assertEquals(MandatoryAppVersionActivity::class.java.name, nextScreen(activity).component!!.className)
    }

    @Test
    fun theSettingsAreStoredEvenWhenTheThemeIsDoneFirstAndTheLauncherGoes() {
        startBackend()
        val config = CompletableDeferred<Unit>()
        val controller = launchThemeFirst(config = config, version = CompletableDeferred(Unit))

        config.complete(Unit)
        assertEquals(HomeActivity::class.java.name, nextScreen(controller.get()).component!!.className)
        // Android destroys the launcher that finished itself.
        controller.pause().stop().destroy()
        awaitOn { GrittyApplication.instance.component.tenantPreferences.loadTenantConfig().brandName.takeIf { it == "Harbour Cycle" } }
    }

    @Test
    fun aLogoThatArrivesAfterTheLauncherIsGoneIsDropped() {
        startBackend()
        val workers = WorkManager.getInstance(GrittyApplication.instance)
        val enqueued = workers.getWorkInfosByTag(ClassNotificationWorker::class.java.name).get().size
        val release = CountDownLatch(1)
        val logo = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                exchange.use {
                    release.await(10, TimeUnit.SECONDS)
                    val png = File("stubs/img/logo-dark.png").readBytes()
                    it.sendResponseHeaders(200, png.size.toLong())
                    it.responseBody.write(png)
                }
            }
            start()
        }
        val controller = launcherOn { api ->
            object : PublicApi by api {
                override suspend fun theme(): Theme = api.theme().copy(darkLogo = "http://localhost:${logo.address.port}/logo.png")
            }
        }
        // The three fetches are done once the launcher's workers are enqueued; the logo is still held.
        awaitOn { workers.getWorkInfosByTag(ClassNotificationWorker::class.java.name).get().takeIf { it.size > enqueued } }

        controller.pause().stop().destroy()
        release.countDown()
        // Picasso hands a loaded image over after 200 ms of the looper's clock; two seconds of it pass here.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        logo.stop(0)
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
