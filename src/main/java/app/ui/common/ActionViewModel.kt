/*
 * Specializes BaseRelay for ActionState values, passing the given lifecycle and scope plus a fresh
 * buffered channel.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import logging.Tracer

class ActionViewModel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : BaseRelay<ActionState>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {
    init {
        Tracer.trace()
    }
}
