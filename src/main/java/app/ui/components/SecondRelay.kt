package app.ui.components

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay of SecondEvent values for one screen; its source and handler bindings share this instance.
 */
class SecondRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<SecondEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Only adds construction tracing. All relay behaviour comes from BaseRelay.
     */
    init {
        Tracer.traceConstructor()
    }
}
