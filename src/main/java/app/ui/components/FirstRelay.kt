package app.ui.components

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay of FirstEvent values for one screen; its source and handler bindings share this instance.
 */
class FirstRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<FirstEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Only traces construction; the relaying comes from BaseRelay with an UnlimitedChannel.
     */
    init {
        Tracer.traceConstructor()
    }
}
