/*
 * A message reporting a completed purchase, with a flag for single-step booking purchases.
 */
package app.ui.common

import logging.Tracer

/**
 * Purchase flow has succeeded.
 */
data class BuyFlowSucceeded(
    override val message: String,
    val singleStepBuyingBooking: Boolean = false
) : NamedBase(message) {
    init {
        Tracer.enter()
    }
}
