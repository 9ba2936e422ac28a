package app.ui.common

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import logging.Tracer.debug
import logging.Tracer.trace

/**
 * A class to present messages from the application
 * as Snackbars.
 */
class SnackbarPresenter {

    init {
        trace()
    }

    suspend fun showSnackbar(message: String, layout: CoordinatorLayout) {
        debug {
            "message=$message"
        }
        // The snackbar is built and styled here, but no show call is made on it.
        with(Snackbar.make(layout, message, Snackbar.LENGTH_LONG)) {
            SnackbarStyler.style(this)
        }
    }
}
