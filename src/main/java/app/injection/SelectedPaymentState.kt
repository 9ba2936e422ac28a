package app.injection

import com.caldano.gritty.repository.models.PaymentOption
import logging.Tracer

/**
 * The payment option picked in the buy flow.
 */
sealed class SelectedPaymentState {
    /**
     * As a data class, picks of equal payment options compare equal, and copy() runs the trace
     * again.
     */
    data class SelectedPayment(val paymentOption: PaymentOption) : SelectedPaymentState() {
        init {
            Tracer.traceConstructor()
        }
    }
}

/**
 * The message that payment option rows send when one is picked.
 */
typealias PaymentSelectEvent = SelectedPaymentState
