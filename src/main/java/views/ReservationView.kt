package views

import com.caldano.gritty.ui.reserve.ReservationDetailsState

/**
 * The reservation details screen as its state machine sees it: setting state draws it.
 */
interface ReservationView {
    /**
     * Assigning state is what draws the screen; there is no separate render call.
     */
    var state: ReservationDetailsState

    /** Whether the screen shows its own toolbar. */
    val showsToolbar: Boolean
}
