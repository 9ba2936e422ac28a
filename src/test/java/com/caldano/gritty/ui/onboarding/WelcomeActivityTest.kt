package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import backend.AuthServer
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.st8.R
import org.junit.After
import start.TestBrowser
import start.awaitLauncherWorkers
import start.browseSignIn
import start.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-in against the backend and sign-in stand-ins. AppAuth runs as the app calls it; the test is
 * the browser: it opens the authorization page that AppAuth starts and hands the redirect back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestBrowser::class], instrumentedPackages = ["net.openid.appauth.browser"])
class WelcomeActivityTest {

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
        launch()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.get().findViewById<View>(R.id.login_button).performClick()

        val (page, next) = browseSignIn(welcome, auth)

        assertEquals("login", page.getQueryParameter("prompt"))
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals("stand-in-access-token", GrittyApplication.instance.component.authManager.getAccessToken())
    }

    @Test
    fun aNewAccountsEphemeralTokenSignsItInWithoutTheLoginPrompt() {
        launch()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.get().findViewById<View>(R.id.create_account_button).performClick()
        val signUp = shadowOf(welcome.get()).nextStartedActivity
        assertEquals(CreateAccountActivity::class.java.name, signUp.component!!.className)

        shadowOf(welcome.get()).receiveResult(signUp, Activity.RESULT_OK, Intent().putExtra("ephemeral_token", "new-account-token"))
        val (page, next) = browseSignIn(welcome, auth)

        assertEquals("new-account-token", page.getQueryParameter("ephemeral_token"))
        assertNull(page.getQueryParameter("prompt"))
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }
}
