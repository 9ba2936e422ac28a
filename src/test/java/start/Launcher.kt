package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.WorkManager
import backend.AuthServer
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.squareup.picasso.PicassoProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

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

/** The device's browser, as AppAuth finds it: the run itself, which opens the authorization page (see [browseSignIn]). */
@Implements(BrowserSelector::class)
class TestBrowser {
    companion object {
        @JvmStatic
        @Implementation
        fun select(context: Context, matcher: BrowserMatcher) = BrowserDescriptor("test.browser", emptySet(), "1", false)
    }
}

/**
 * The browser's part of the sign-in that [welcome] has started through AppAuth: opens the authorization page,
 * hands its redirect back to AppAuth, and answers the page's address and the screen that welcome opens next.
 */
fun browseSignIn(welcome: ActivityController<out Activity>, auth: AuthServer): Pair<Uri, Intent> {
    HttpsURLConnection.setDefaultSSLSocketFactory(auth.sslContext.socketFactory)
    val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(welcome.get()).nextStartedActivity).setup()
    val address = shadowOf(appAuth.get()).nextStartedActivity.data!!
    val page = URL(address.toString()).openConnection() as HttpURLConnection
    page.instanceFollowRedirects = false
    val redirect = Uri.parse(page.getHeaderField("Location"))
    appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(appAuth.get(), redirect)).resume()
    welcome.newIntent(shadowOf(appAuth.get()).nextStartedActivity)
    return address to awaitOn { shadowOf(welcome.get()).nextStartedActivity }
}
