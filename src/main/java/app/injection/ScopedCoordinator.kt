package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the payment option picked in the buy flow.
 */
class ScopedCoordinator(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<SelectedPaymentState>(lifecycle, coroutineScope, UnlimitedChannel()) {
    /**
     * Unlike Repository and the other relays here, this one takes lifecycle first, the same order
     * BaseRelay uses.
     */
    init {
        Tracer.traceConstructor()
    }
}
