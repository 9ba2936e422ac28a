/*
 * Hosts the schedule tab: it pushes ScheduleFragment as the root on a fresh create and logs a
 * screen view when launched with the WidgetOrigin extra. Its onActivityResult handles buy, reserve
 * and add-on flow results in one of three ways. It replaces the whole fragment stack with a
 * reservation confirmation, shows a Snackbar on the tab container, or posts NamedBase events
 * through activityEventSender. Back presses first honor BackStackState.pendingTag, popping to that
 * tag and clearing it, and otherwise fall through to the injected BackHandler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import navigation.BackHandler
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.st8.R
import app.ui.common.AddOnAddedToCart
import app.ui.common.AddonsFlowSucceeded
import app.ui.common.BuyFlowSucceeded
import app.ui.common.EmptyMessage
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import javax.inject.Inject
import app.reserve.ScheduleFragment
import app.theme.MarianaSettings
import logging.Tracer

class ScheduleActivity : TabNavigationActivity(), schedule.SchedulePresenter {

    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    @Inject
    lateinit var backHandler: BackHandler

    /**
     * Passed to analyticsTracker.trackScreen along with sharedPreferencesProvider when the
     * activity is opened from the widget.
     */
    @Inject
    lateinit var marianaSettings: MarianaSettings

    override val containerId: Int = R.id.schedule_tab_container

    override val tabBarMenuPosition: Int = 1

    override val layoutId: Int = R.layout.activity_schedule_tab

    // <editor-fold desc="ANDROID LIFECYCLE">

    override fun onStart() {
        Tracer.info { "tabBarMenuPosition=$tabBarMenuPosition" }
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.info()
        super.onCreate(savedInstanceState)

        // The extra defaults to false, so launches without it record no screen view; the check
        // runs on every create, including recreation.
        if (intent.getBooleanExtra("WidgetOrigin", false)) {
            Tracer.debug { "CLICK: Widget -> ScheduleActivity" }
            analyticsTracker.trackScreen("class_schedule", marianaSettings, sharedPreferencesProvider)
        }

        if (savedInstanceState == null) {
            Tracer.debug { "navigator.push(ScheduleFragment())" }
            navigator.push(ScheduleFragment())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tracer.info()
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                Tracer.debug { "Activity.RESULT_OK" }
                when (requestCode) {
                    HomeNavigator.BUY_FLOW_REQUEST_CODE -> {
                        Tracer.debug { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        // Only a result flagged SINGLE_STEP_BUYING_BOOKING is acted on; null data
                        // or a false or missing flag leaves this branch without posting any event.
                        if (data?.getBooleanExtra("SINGLE_STEP_BUYING_BOOKING", false) == true) {
                            // API 33 (TIRAMISU) and above use the typed getParcelableExtra
                            // overload; older versions use the untyped call with a safe cast, so a
                            // value of another type also yields null.
                            val reservation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("SINGLE_STEP_BUYING_BOOKING_ID", Reservation::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra<Parcelable>("SINGLE_STEP_BUYING_BOOKING_ID") as? Reservation

                            }
                            if (reservation != null) {
                                // All fragments are popped before the push, so the confirmation
                                // becomes the only fragment on this tab's stack.
                                navigator.popAllFragments()
                                navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                            } else {
                                // A missing error extra becomes an empty string, which is then
                                // both shown in the Snackbar and carried by BuyFlowSucceeded.
                                val purchaseFailedMessage = data.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR") ?: ""
                                showSnackbar(purchaseFailedMessage)
                                activityEventSender.handle(
                                    BuyFlowSucceeded(purchaseFailedMessage)
                                )
                            }
                        }
                    }
                    HomeNavigator.RESERVE_FLOW_REQUEST_CODE -> {
                        Tracer.debug { "HomeNavigator.RESERVE_FLOW_REQUEST_CODE postEvent ReserveFlowSucceeded" }
                        if (data != null) {
                            // The extra must match the English literal exactly, including case;
                            // only then is the localized no_open_spots_error_message shown, and
                            // any other or missing value shows nothing.
                            if ((data.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_NO_OPEN_SPOTS_ERROR") ?: "") ==
                                "There are no open spots available."
                            ) {
                                val spotErrorLongMessage =
                                    resources.getString(R.string.no_open_spots_error_message)
                                showSnackbar(spotErrorLongMessage)
                            }
                        } else {
                            // With no result data at all, EmptyMessage is posted instead of a
                            // Snackbar.
                            activityEventSender.handle(EmptyMessage)
                        }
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
            // Matched on resultCode, not requestCode, so it fires for any request that finishes
            // with this code.
            HomeNavigator.ADD_ON_ADDED_TO_CART -> {
                Tracer.debug { "ADD_ON_ADDED_TO_CART postEvent AddOnAddedToCart" }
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
        // A pending tag takes priority: the inclusive pop removes every entry down to and
        // including that tag. The tag is then cleared, so the following back press goes to
        // backHandler.
        val pendingTag = BackStackState.pendingTag
        if (pendingTag != null) {
            navigator.popBackStack(pendingTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            BackStackState.pendingTag = null
        } else {
            backHandler.handleBackPress()
        }
    }

    // </editor-fold desc="ANDROID LIFECYCLE">

    // <editor-fold desc="Booking Flow Updates">

    private fun showSnackbar(message: String) {
        Tracer.info()
        // Anchored to the schedule_tab_container view looked up as a CoordinatorLayout, the same
        // id used as containerId.
        Snackbar.make(findViewById<CoordinatorLayout>(R.id.schedule_tab_container), message, Snackbar.LENGTH_LONG)
            .show()
    }

    // </editor-fold desc="Booking Flow Updates">


    override fun consumeBackPress(): Boolean {
        // Unlike onBackPressed, this path does not look at BackStackState.pendingTag and returns
        // whatever handleBackPress reports.
        Tracer.info()
        return backHandler.handleBackPress()
    }


    companion object {}

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        Tracer.enter()
    }
}
