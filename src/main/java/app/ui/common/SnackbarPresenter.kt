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
        // SnackbarStyler.style colours the snackbar and shows it.
        with(Snackbar.make(layout, message, Snackbar.LENGTH_LONG)) {
            SnackbarStyler.style(this)
        }
    }
}
