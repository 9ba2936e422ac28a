/*
 * Hosts the reserve flow. onCreate needs a class id from the launch intent, stored under this
 * activity's simple class name, and only on a fresh start pushes the class detail fragment with
 * the guest flag from the same intent. Up and back both go through the injected BackHandler.
 * Add-ons and buy flow results are turned into events sent through the MessageHandler. A
 * single-step booking result instead either replaces the back stack with a confirmation screen or,
 * when no spots were open, hands that error to navigator.setResult with RESULT_OK.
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
import logging.Tracer
import app.ui.common.AddonsFlowSucceeded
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
class ReserveFlowActivity(override val containerId: Int = R.id.reserve_flow_container) :
    BaseActivity(R.layout.activity_reserve_flow), ContainerScreen {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    init {
        Tracer.traceConstructor()
    }

    override fun onSupportNavigateUp(): Boolean {
        Tracer.traceMethod()
        return backHandler.handleBack()
    }

    /**
     * The handler's Boolean is discarded and super.onBackPressed is not called, so finishing the
     * activity is left to BackHandler.
     */
    override fun onBackPressed() {
        Tracer.traceMethod()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.traceMethod()
        super.onCreate(savedInstanceState)

        // If the extra is missing, the exception is logged and then thrown, so onCreate stops
        // before anything is pushed.
        val classId = intent.getStringExtra(ReserveFlowActivity::class.java.simpleName)
            ?: IllegalStateException("ex_cannot_start").let { exception ->
                Tracer.error { "ex=$exception" }
                throw exception
            }

        // The guest flag read for the fragment defaults to false when the launch intent does not
        // carry it.
        Tracer.verbose { "navigator.push(ClassDetailFragment(classId))" }
        // A recreated activity gets its back stack back, with the detail fragment already on it.
        if (savedInstanceState == null) navigator.push(ClassDetailFragment.newInstance(classId, intent.getBooleanExtra(ClassDetailFragment.IS_FOR_GUEST, false)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tracer.traceMethod()
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                Tracer.verbose { "Activity.RESULT_OK" }

                when(requestCode) {
                    // add-ons flow request
                    8902 -> {
                        Tracer.verbose { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        // Any data intent is ignored for this request; the success text comes from
                        // string resources.
                        val message = getString(R.string.addon_purchase_success)
                        activityEventSender.handle(AddonsFlowSucceeded(message))
                    }

                    // buy flow request
                    3252 -> {
                        Tracer.verbose { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        // A null data intent skips the whole branch, so not even the generic
                        // purchase message is sent.
                        data?.let {
                            if (it.getBooleanExtra("SINGLE_STEP_BUYING_BOOKING", false)) {
                                // On TIRAMISU and later the typed overload is used. Older versions
                                // read an untyped Parcelable and cast it, which gives null if it
                                // is not a Reservation.
                                val reservation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    it.getParcelableExtra("SINGLE_STEP_BUYING_BOOKING_ID", Reservation::class.java)
                                } else {
                                    it.getParcelableExtra<Parcelable>("SINGLE_STEP_BUYING_BOOKING_ID") as? Reservation
                                }
                                if (reservation != null) {
                                    navigator.clearBackStack()
                                    navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                                } else {
                                    // A missing error extra becomes an empty string, which falls
                                    // through to the event-and-snackbar branch below.
                                    val errorTitle = it.getStringExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_SPOT_FILLED_ERROR") ?: ""
                                    // Only an exact match of this text takes this path. No
                                    // snackbar or event is produced, and the text goes back in the
                                    // result under its own extra key.
                                    if (errorTitle == "There are no open spots available.") {
                                        val intent = Intent().apply {
                                            putExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_NO_OPEN_SPOTS_ERROR", errorTitle)
                                        }
                                        navigator.setResult(Activity.RESULT_OK, intent)
                                    } else {
                                        // Every other error text, including the empty fallback, is
                                        // both sent as an event and shown in a snackbar.
                                        activityEventSender.handle(BuyFlowSucceeded(errorTitle))
                                        showSnackbar(errorTitle)
                                    }
                                }
                            } else {
                                // A purchase that is not a single-step booking reports the generic
                                // success text.
                                val message = getString(R.string.purchase_successful)
                                activityEventSender.handle(BuyFlowSucceeded(message))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showSnackbar(spotFillErrorTitle: String) {
        // Looks up the container by id each time, so it expects the layout set in the constructor
        // to be inflated already.
        val coordinator = findViewById<View>(R.id.reserve_flow_container)
        val snackbar = Snackbar.make(coordinator, spotFillErrorTitle, Snackbar.LENGTH_LONG)
        snackbar.show()
    }
}
