package app.ui.components

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import logging.Tracer
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope

/**
 * Relays SectionExpansionState values on the given scope, tied to the lifecycle, over an unlimited
 * channel.
 */
class SectionExpansionRelay(coroutineScope: CoroutineScope, lifecycle: Lifecycle) :
    BaseRelay<SectionExpansionState>(lifecycle, coroutineScope, UnlimitedChannel()) {
    /**
     * Only adds construction tracing. The relay behaviour itself comes from BaseRelay.
     */
    init {
        Tracer.traceConstructor()
    }
}
