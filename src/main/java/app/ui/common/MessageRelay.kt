package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import logging.Tracer

/**
 * Relay for NamedBase messages, over a buffered channel.
 */
class MessageRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<NamedBase>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {

    init {
        Tracer.created()
    }

}
