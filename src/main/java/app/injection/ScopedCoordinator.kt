package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the payment option picked in the buy flow.
 */
class ScopedCoordinator(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<SelectedPaymentState>(lifecycle, coroutineScope, DefaultDispatcher()) {
    init {
        Tracer.traceConstructor()
    }
}
