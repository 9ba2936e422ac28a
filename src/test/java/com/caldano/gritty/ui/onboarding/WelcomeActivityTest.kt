package com.caldano.gritty.ui.onboarding

import android.content.Context
import android.net.Uri
import android.view.View
import backend.AuthServer
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.st8.R
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import org.junit.After
import start.awaitLauncherWorkers
import start.awaitOn
import start.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Sign-in against the backend and sign-in stand-ins. AppAuth runs as the app calls it; the test is
 * the browser: it opens the authorization page that AppAuth starts and hands the redirect back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WelcomeActivityTest.TestBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class WelcomeActivityTest {

    /** The device's browser, as AppAuth finds it: the test. */
    @Implements(BrowserSelector::class)
    class TestBrowser {
        companion object {
            @JvmStatic
            @Implementation
            fun select(context: Context, matcher: BrowserMatcher) = BrowserDescriptor("test.browser", emptySet(), "1", false)
        }
    }

    private val backend = StudioBackend(8080).apply { start() }
    private val auth = AuthServer(8443).apply { start() }

    @After
    fun stop() {
        awaitLauncherWorkers()
        backend.stop()
        auth.stop()
    }


    @Test
    fun signingInExchangesTheCodeForTheAccountsTokenAndOpensHome() {
        HttpsURLConnection.setDefaultSSLSocketFactory(auth.sslContext.socketFactory)
        launch()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.get().findViewById<View>(R.id.login_button).performClick()

        val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(welcome.get()).nextStartedActivity).setup()
        val page = URL(shadowOf(appAuth.get()).nextStartedActivity.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Uri.parse(page.getHeaderField("Location"))
        appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(appAuth.get(), redirect)).resume()
        welcome.newIntent(shadowOf(appAuth.get()).nextStartedActivity)

        assertEquals(HomeActivity::class.java.name, awaitOn { shadowOf(welcome.get()).nextStartedActivity }.component!!.className)
        assertEquals("stand-in-access-token", GrittyApplication.instance.component.authManager.getAccessToken())
    }
}
