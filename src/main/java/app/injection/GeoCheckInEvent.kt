/*
 * Holds the seven private dependencies of FilterOptionsStateSink's view model, fixed at
 * construction; GeoCheckInEventFactory supplies them in exactly this constructor order, and
 * Tracer.traceConstructor runs once per instance.
 */
package app.injection

import analytics.EventAnalytics
import android.content.res.Resources
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The view model of FilterOptionsStateSink.
 */
class GeoCheckInEvent(
    private val coroutineScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val router: Router,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val dialogHelper: DialogHelper,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Tracer.traceConstructor()
    }
}
