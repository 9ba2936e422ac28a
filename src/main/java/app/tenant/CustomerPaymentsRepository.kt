package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import logging.Tracer

/**
 * The customer's payment options at one studio. Its screen injects it; it does not yet call it.
 */
class CustomerPaymentsRepository(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val studioName: String
) : PaymentsRepository {
    /**
     * Tracer.traceInit runs once per instance, so each injection of this repository is traced.
     */
    init {
        Tracer.traceInit()
    }
}
