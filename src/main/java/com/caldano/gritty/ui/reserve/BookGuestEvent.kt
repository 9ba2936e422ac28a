package com.caldano.gritty.ui.reserve

import logging.Tracer

/**
 * A request to book a guest into the class [classId]: PAS classes pick a spot, the others book
 * without one.
 */
sealed class BookGuestEvent {
    /**
     * The state machine uses only this id, and opens the same reserve flow for both kinds.
     */
    abstract val classId: String

    data class Pas(override val classId: String) : BookGuestEvent() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class Standard(override val classId: String) : BookGuestEvent() {
        init {
            Tracer.traceConstructor()
        }
    }
}
