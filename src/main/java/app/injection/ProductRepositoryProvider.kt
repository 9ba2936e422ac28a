package app.injection

import logging.Tracer

/** Gives the buy screen's presenter its products; one is made per injection. */
class ProductRepositoryProvider {
    /**
     * Construction only traces, so a new instance per injection costs only that trace call.
     */
    init {
        Tracer.traceInit()
    }
}
