package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.os.Bundle
import auth.AuthState
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import javax.inject.Inject
import logging.Tracer

// Android back button experience for bottom tab navigation:
// 1. If there is a fragment screen on the stack, then pop that screen.
// 2. If there is only the root fragment, then re-direct the user to the Home tab.
// 3. If the user is already at the root fragment of the Home tab, then minimize the APP.
abstract class TabNavigationActivity : BaseTabActivity() {

    @Inject
    lateinit var authState: AuthState

    private fun redirectIfUnauthenticated() {
        Tracer.trace()
        if (authState.isLoggedIn().not()) {
            openWelcomeScreen()
        }
    }

    private fun openWelcomeScreen() {
        Tracer.trace { "startActivity WelcomeActivity" }
        Intent(this, WelcomeActivity::class.java).also { intent ->
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
            finishAffinity()
        }
    }

    override fun onBackPressed() {
        Tracer.trace()
        // The root fragment of a tab counts as one entry, so more than one means there is a screen
        // to pop.
        if (supportFragmentManager.backStackEntryCount > 1) {
            Tracer.action { "supportFragmentManager.popBackStack()" }
            supportFragmentManager.popBackStack()
        } else {
            // Outside the Home tab, pressing back returns the user to the Home tab.
            if (this !is HomeActivity) navigateToActivity(HomeActivity::class.java.name)
            // If on HOME root fragment, we are minimizing the app when user presses @backKey.
            else {
                // Launching the home screen sends the app to the background instead of finishing
                // this activity.
                val startMain = Intent(Intent.ACTION_MAIN).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    addCategory(Intent.CATEGORY_HOME)
                }
                Tracer.action { "startActivity($startMain)" }
                startActivity(startMain)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the injected authState is set; signed-out users leave for
        // the welcome screen.
        redirectIfUnauthenticated()
    }

    override fun onNewIntent(intent: Intent) {
        Tracer.trace()
        super.onNewIntent(intent)
        // Disable the activity transition animation
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        Tracer.trace { "tabBarMenuPosition=$tabBarMenuPosition" }
        // The checked tab is restored on every start, because a reused activity could otherwise
        // show the tab checked last.
        bottomNav.menu.getItem(tabBarMenuPosition).isChecked = true
        super.onStart()
    }
}
