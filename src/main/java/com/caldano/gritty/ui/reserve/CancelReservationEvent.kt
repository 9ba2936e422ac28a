package com.caldano.gritty.ui.reserve

import logging.Tracer

/**
 * A tap on a reservation's cancel button: either the reservation can be cancelled, or the
 * message says why not.
 */
sealed class CancelReservationEvent {
    data class Cancellable(val reservationId: String) : CancelReservationEvent() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class NonCancellable(val message: String) : CancelReservationEvent() {
        init {
            Tracer.traceConstructor()
        }
    }
}

/**
 * The events of ReserveFilterViewModel: cancel taps on the reservation details.
 */
typealias ActivityEvent = CancelReservationEvent

/**
 * The same cancel taps, as the relay module exposes them.
 */
typealias ReserveFilterEvent = CancelReservationEvent
