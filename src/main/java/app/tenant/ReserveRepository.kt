package app.tenant

import app.api.CustomerApi
import app.api.MarianaApi
import logging.Tracer

/**
 * Booking and payment for one reservation at one studio. Its screens inject it; they do not yet
 * call it.
 */
class ReserveRepository(
    private val customerApi: CustomerApi,
    private val marianaApi: MarianaApi,
    private val reservationId: String,
    private val locationId: String
) : PaymentsRepository {
    /**
     * reservationId and locationId are fixed per instance, so another reservation needs a new
     * repository.
     */
    init {
        Tracer.traceInit()
    }
}
