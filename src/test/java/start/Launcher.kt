package start

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, with its clock, until [done] holds; network and Picasso work on threads of their own. */
fun <T> awaitOn(done: () -> T?): T {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        done()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Android creates the provider that the manifest declares; Picasso's gives it the app's context. */
fun createProviders() {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
}

/** Starts the app from its launcher, which stores the studio's settings and theme, and answers the screen that it opens. */
fun launch(): Intent {
    createProviders()
    val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    return awaitOn { shadowOf(launcher).nextStartedActivity }
}

/** The launcher enqueues its workers from a thread of its own; a test ends after it has, so the thread can't run into the next test. */
fun awaitLauncherWorkers() {
    awaitOn { WorkManager.getInstance(GrittyApplication.instance).getWorkInfosByTag(ClassNotificationWorker::class.java.name).get().takeIf { it.isNotEmpty() } }
}
