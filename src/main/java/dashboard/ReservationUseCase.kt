/*
 * Holds the tenant settings, class domain, dispatchers, coroutine scope and analytics it is given
 * at construction; creating it only writes a verbose trace line.
 */
package dashboard

import analytics.EventAnalytics
import app.util.DispatcherProvider
import domain.ClassDomain
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import tenant.TenantSettings

/** The classes screen's reservation use case, from what LocationModule hands it. */
class ReservationUseCase(
    private val tenantSettings: TenantSettings,
    private val classDomain: ClassDomain,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) {
    init {
        // Writes "<init>(): <init>" at VERBOSE, tagged ReservationUseCase.
        Tracer.traceConstructor()
    }
}
