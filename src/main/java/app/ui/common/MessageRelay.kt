package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay for NamedBase messages; its channel is built with the argument -2.
 */
class MessageRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<NamedBase>(lifecycle, coroutineScope, kotlinx.coroutines.channels.Channel(-2)) {

    init {
        Tracer.created()
    }

}
