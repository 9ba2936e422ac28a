package app.reserve

import androidx.lifecycle.Lifecycle
import app.ui.common.BaseRelay
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay for a Boolean value, built on UnlimitedChannel and tied to the lifecycle.
 */
class BooleanStateMachine(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<Boolean>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.trace()
    }
}
