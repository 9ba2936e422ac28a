/*
 * Keeps the other-payments screen's seven collaborators as public read-only properties; view is
 * the OtherPaymentsFragment, whose otherPaymentsMode is null when its arguments carry no mode.
 */
package app.injection

import analytics.EventAnalytics
import android.content.res.Resources
import app.tenant.AccountRepository
import app.tenant.PaymentsRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Holds what the other-payments screen is built from. */
class OtherPaymentsPresenter(
    val coroutineScope: CoroutineScope,
    val dispatcher: DispatcherProvider,
    val resources: Resources,
    val accountRepository: AccountRepository,
    val paymentsRepository: PaymentsRepository,
    val view: OtherPaymentsFragment,
    val eventAnalytics: EventAnalytics,
) {
    init {
        Tracer.traceInit()
    }
}
