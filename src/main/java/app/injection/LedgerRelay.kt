package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay of LedgerEvent values for one screen; its source binding shares this instance.
 */
class LedgerRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<LedgerEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Scope is the first constructor argument here but the second one passed to BaseRelay. Each
     * instance gets a new unlimited channel.
     */
    init {
        Tracer.traceConstructor()
    }
}
