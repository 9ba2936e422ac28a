/*
 * Keeps the purchase screen's scope, state callback, account repository, dispatcher, resources and
 * PurchasesUtil as public read-only properties, with Tracer.traceInit called once per
 * construction.
 */
package app.inject

import android.content.res.Resources
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Holds what the purchase screen is built from. */
class PurchaseViewModel(
    val coroutineScope: CoroutineScope,
    val stateCallback: PurchaseStateCallback,
    val accountRepository: AccountRepository,
    val dispatcher: DispatcherProvider,
    val resources: Resources,
    val purchasesUtil: PurchasesUtil,
) {
    init {
        Tracer.traceInit()
    }
}
