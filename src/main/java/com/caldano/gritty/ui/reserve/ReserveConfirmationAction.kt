package com.caldano.gritty.ui.reserve

/**
 * What the booking confirmation screen asks of its presenter.
 */
sealed class ReserveConfirmationAction {
    /** The screen started; wasFirstClassTaken is false until the user's first class. */
    data class Init(val wasFirstClassTaken: Boolean) : ReserveConfirmationAction()
    /**
     * Only reservationId reaches the presenter's check-in call.
     */
    data class CheckIn(val reservationId: String, val geoCheckInDistance: Long?) : ReserveConfirmationAction()
    object BookAnother : ReserveConfirmationAction()
    /**
     * Opens the schedule afresh instead of returning to an earlier one.
     */
    object QuickBookAnother : ReserveConfirmationAction()
}
