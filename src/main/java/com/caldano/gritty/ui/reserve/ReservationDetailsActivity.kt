/*
 * Hosts the reservation details screen. onCreate needs a class id from the launch intent, stored
 * under this activity's simple class name, and pushes the details fragment through the injected
 * Navigator. Up and back presses both go to the injected BackHandler. A buy flow result that comes
 * back as a single-step booking does one of two things. It either replaces the back stack with a
 * confirmation screen for the returned reservation, or it shows the error title in a snackbar and
 * also sends it as a BuyFlowSucceeded event.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import navigation.BackHandler
import navigation.ContainerScreen
import app.theme.MarianaSettings
import logging.Tracer
import app.ui.common.BuyFlowSucceeded
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import javax.inject.Inject

/**
 * containerId defaults to the same view id that showSnackbar looks up, so the snackbar is anchored
 * to the fragment container.
 */
class ReservationDetailsActivity(override val containerId: Int = R.id.reservation_details_container) :
    BaseActivity(R.layout.activity_reservation_details), ContainerScreen {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    @Inject
    lateinit var marianaSettings: MarianaSettings

    init {
        Tracer.traceConstructor()
    }

    /**
     * Returns whatever BackHandler reports, so the up arrow and the back press share one path.
     */
    override fun onSupportNavigateUp(): Boolean {
        Tracer.traceMethod()
        return backHandler.handleBack()
    }

    /**
     * The handler's Boolean is discarded and super.onBackPressed is not called, so back never
     * finishes the activity on its own here.
     */
    override fun onBackPressed() {
        Tracer.traceMethod()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.traceMethod()
        super.onCreate(savedInstanceState)

        // If the extra is missing, the exception is logged and then thrown, so onCreate stops
        // before any fragment is pushed.
        val classId = intent.getStringExtra(ReservationDetailsActivity::class.java.simpleName)
            ?: IllegalStateException("ex_cannot_start").let { exception ->
                Tracer.error { "ex=$exception" }
                throw exception
            }

        // A launch flagged WidgetOrigin also records the widget launch before the details
        // fragment is pushed.
        if (intent.getBooleanExtra("WidgetOrigin", false)) {
            Tracer.verbose { "CLICK: Widget -> ReservationDetailsActivity" }
            widgetLaunchTracker.send("reservation_details", marianaSettings, preferenceHelper)
        }

        Tracer.verbose { "navigator.push(ReservationDetailsFragment(classId))" }
        navigator.push(ReservationDetailsFragment.newInstance(classId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tracer.traceMethod()
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                Tracer.verbose { "Activity.RESULT_OK" }

                when (requestCode) {
                    // buy flow request
                    3252 -> {
                        Tracer.verbose { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }

                        // Only a result flagged as a single-step booking is handled; a null data
                        // intent, or any other OK result for this request code, does nothing.
                        if (data?.getBooleanExtra("SINGLE_STEP_BUYING_BOOKING", false) == true) {
                            // On TIRAMISU and later the typed overload is used. Older versions
                            // read an untyped Parcelable and cast it, which gives null if it is
                            // not a Reservation.
                            val reservation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("SINGLE_STEP_BUYING_BOOKING_ID", Reservation::class.java)
                            } else {
                                data.getParcelableExtra<Parcelable>("SINGLE_STEP_BUYING_BOOKING_ID") as? Reservation
                            }

                            if (reservation != null) {
                                navigator.clearBackStack()
                                navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                            } else {
                                // A missing error extra becomes an empty string, which still shows
                                // a snackbar and still sends the event.
                                val errorTitle = data.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR") ?: ""
                                showSnackbar(errorTitle)
                                activityEventSender.handle(BuyFlowSucceeded(errorTitle))
                                // Only this exact text also clears the back stack; any other
                                // wording, including the empty fallback, leaves the stack as it
                                // is.
                                if (errorTitle == "There are no open spots available.") {
                                    navigator.clearBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showSnackbar(spotFillErrorTitle: String) {
        Tracer.traceMethod()
        val coordinator = findViewById<View>(R.id.reservation_details_container)
        val snackbar = Snackbar.make(coordinator, spotFillErrorTitle, Snackbar.LENGTH_LONG)
        snackbar.show()
    }
}
