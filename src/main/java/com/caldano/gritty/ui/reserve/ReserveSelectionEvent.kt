package com.caldano.gritty.ui.reserve

/**
 * A selection made on the reserve screen, carried by ReserveSelectionRelay.
 */
class ReserveSelectionEvent
