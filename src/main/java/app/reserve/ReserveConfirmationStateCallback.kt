package app.reserve

import com.caldano.gritty.ui.reserve.ReserveConfirmationState
import com.caldano.gritty.ui.reserve.ReserveEvent

/**
 * Receives each ReserveEvent raised on the reserve screen.
 * The screen shows each one as its state.
 */
interface ReserveConfirmationStateCallback {
    var state: ReserveConfirmationState

    /**
     * By default each event simply replaces the state, and implementers may override this to do
     * more.
     */
    fun onEvent(event: ReserveEvent) {
        state = event
    }

    /**
     * True when the screen handled the back press itself.
     */
    fun onBackPressed(): Boolean
}
