package app.tenant

import logging.Tracer

/**
 * The payment options when the payments screen has no mode: there are none. Its screen injects it; it does not yet call it.
 */
class NoOpPaymentsRepository : PaymentsRepository {
    /**
     * Traced once per instance; the class holds no state.
     */
    init {
        Tracer.traceInit()
    }
}
