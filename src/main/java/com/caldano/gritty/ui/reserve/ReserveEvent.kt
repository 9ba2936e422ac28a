package com.caldano.gritty.ui.reserve

/**
 * An event raised on the reserve screen: the confirmation state it moves to.
 */
typealias ReserveEvent = ReserveConfirmationState
