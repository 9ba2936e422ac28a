/*
 * Hosts the home tab: on a fresh create it pushes HomeFragment as the root of its navigator, and
 * on every start it runs a one-time forced logout check backed by a tenant preference flag.
 * Results from flows launched elsewhere come back through onActivityResult, which turns them into
 * NamedBase events with localized messages and hands them to activityEventSender. Back presses,
 * from either onBackPressed or consumeBackPress, go to the injected BackHandler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import navigation.BackHandler
import com.caldano.st8.R
import app.ui.common.AddOnAddedToCart
import app.ui.common.AddonsFlowSucceeded
import app.ui.common.BuyFlowSucceeded
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.home.state.HomeFragment
import javax.inject.Inject
import app.util.CommitMode
import app.util.edit
import app.util.get
import app.tenant.TenantPreferences
import logging.Tracer

class HomeActivity : TabNavigationActivity() {

    /**
     * Receives the BuyFlowSucceeded, AddonsFlowSucceeded and AddOnAddedToCart events built in
     * onActivityResult.
     */
    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    @Inject
    lateinit var backHandler: BackHandler

    override val containerId: Int = R.id.home_tab_container

    /**
     * Fixed at 0 for this activity, while ScheduleActivity uses 1; onStart logs it.
     */
    override val tabBarMenuPosition: Int = 0

    override val layoutId: Int = R.layout.activity_home_tab

    // <editor-fold desc="ANDROID LIFECYCLE">

    override fun onStart() {
        Tracer.info { "tabBarMenuPosition=$tabBarMenuPosition" }
        super.onStart()
        // Runs after super.onStart on every start, not only the first, so a resumed or recreated
        // activity is checked again.
        forceLogoutCheck()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.info()
        super.onCreate(savedInstanceState)

        // Only a fresh create pushes the root fragment; when state is restored the existing stack
        // is kept, and pushing here would add a second HomeFragment.
        if (savedInstanceState == null) {
            Tracer.debug { "navigator.push(HomeFragment())" }
            navigator.push(HomeFragment())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tracer.info()
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode first: RESULT_OK is then split by requestCode, while a resultCode
        // equal to HomeNavigator.ADD_ON_ADDED_TO_CART is handled whatever the requestCode. Any
        // other combination, including RESULT_OK with an unlisted request code, posts nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Tracer.debug { "Activity.RESULT_OK" }
                when (requestCode) {
                    HomeNavigator.BUY_FLOW_REQUEST_CODE -> {
                        Tracer.debug { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        activityEventSender.handle(
                            BuyFlowSucceeded(
                                getString(
                                    R.string.purchase_successful
                                )
                            )
                        )
                    }
                    HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE -> {
                        Tracer.debug { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        activityEventSender.handle(
                            AddonsFlowSucceeded(
                                getString(
                                    R.string.addon_purchase_success
                                )
                            )
                        )
                    }
                }
            }
            HomeNavigator.ADD_ON_ADDED_TO_CART -> {
                Tracer.debug { "ADD_ON_ADDED_TO_CART postEvent addOnAddedToCart" }
                activityEventSender.handle(
                    AddOnAddedToCart(
                        getString(
                            R.string.addon_added_to_cart_msg
                        )
                    )
                )
            }
        }
    }

    override fun onBackPressed() {
        Tracer.info()
        // The Boolean result is dropped here, whereas consumeBackPress returns the same call's
        // result to its caller.
        backHandler.handleBackPress()
    }

    // </editor-fold desc="ANDROID LIFECYCLE">


    fun forceLogoutCheck() {
        Tracer.info { "FORCE-LOGOUT: checking.." }

        val preferences = sharedPreferencesProvider.getSharedPreferences(
            sharedPreferencesProvider.getPreferencesName()
        )

        // A missing key (null) is treated the same as false, so a user with no stored flag is
        // logged out once.
        val isForceLogoutDone = preferences.get<Boolean>(TenantPreferences.isForceLogoutDone)
        if (isForceLogoutDone == null || !isForceLogoutDone) {
            Tracer.debug { "FORCE-LOGOUT: this is an existing user that has not been force logged out yet." }

            // The flag is written before the restart, so the next onStart after the restart reads
            // true and does not log out again in a loop.
            preferences
                .edit(CommitMode.COMMIT) {
                    Tracer.debug { "FORCE-LOGOUT: set IS_FORCE_LOGOUT_DONE flag to 'true'" }
                    putBoolean(TenantPreferences.isForceLogoutDone, true)
                }

            // prepareLogout runs before restartApplication, and the restart is the last step of
            // this branch.
            navigator.prepareLogout()
            Tracer.debug { "FORCE-LOGOUT: do LOG_OUT - navigator.restartApplication()" }
            navigator.restartApplication()
        } else {
            Tracer.debug { "FORCE-LOGOUT: the IS_FORCE_LOGOUT_DONE flag is already set 'true'" }
        }
    }

    override fun consumeBackPress(): Boolean {
        Tracer.info()
        return backHandler.handleBackPress()
    }

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        Tracer.enter()
    }
}
