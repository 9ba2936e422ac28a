package app.tenant

import logging.Tracer

/**
 * The studios for the classes-completed screen, which injects it and does not yet call it.
 */
class LocationRepository {
    /**
     * Traced once per instance; the class holds no state.
     */
    init {
        Tracer.traceInit()
    }
}
