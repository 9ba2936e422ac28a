package com.caldano.gritty.ui.navigation

import android.app.Activity

/**
 * Request and result codes of the flows that the tab screens start for a result.
 */
object HomeNavigator {
    /**
     * These codes must all differ, because the results of the flows are told apart by their
     * request codes.
     */
    const val BUY_FLOW_REQUEST_CODE = 3252
    const val ADD_ONS_FLOW_REQUEST_CODE = 8902
    const val RESERVE_FLOW_REQUEST_CODE = 4561

    /** A result code, apart from RESULT_OK and RESULT_CANCELED: an add-on went into the cart. */
    const val ADD_ON_ADDED_TO_CART = Activity.RESULT_FIRST_USER + 1
}
