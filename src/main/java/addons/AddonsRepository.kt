package addons

import logging.Tracer

/**
 * The add-ons bought with a booking. The add-ons screen injects it; it does not yet call it.
 */
class AddonsRepository {
    /**
     * Has no state or methods; constructing it only records a trace.
     */
    init {
        Tracer.traceInit()
    }
}
