package app.ui.components

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the click actions of class components to the screen's state machine.
 */
class ClickActionRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ClickAction>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Only traces construction; the relaying comes from BaseRelay with an UnlimitedChannel.
     */
    init {
        Tracer.traceConstructor()
    }
}
