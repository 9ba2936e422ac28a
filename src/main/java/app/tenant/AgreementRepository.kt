package app.tenant

import logging.Tracer

/**
 * The agreements that a purchase asks the customer to sign. Its screen injects it; it does not yet call it.
 */
class AgreementRepository {
    init {
        Tracer.traceInit()
    }
}
