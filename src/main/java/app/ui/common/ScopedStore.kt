package app.ui.common

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relays messages of any type while its lifecycle allows.
 */
class ScopedStore(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<Any>(lifecycle, coroutineScope, UnlimitedChannel()) {
    /**
     * Takes scope first but hands BaseRelay the lifecycle first, so callers keep to this
     * constructor's order.
     */
    init {
        Tracer.traceConstructor()
    }
}
