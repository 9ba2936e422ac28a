package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import logging.Tracer

class LoadModeViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LoadMode>(
    lifecycle, coroutineScope, Channel<LoadMode>(Channel.CONFLATED), LoadMode.INITIALIZING
) {
    init {
        Tracer.enter()
    }

    /**
     * The mode of the next load; setting it sends it to the relay's collectors.
     */
    var mode: LoadMode = LoadMode.INITIALIZING
        set(value) {
            field = value
            handle(value)
        }

    fun refreshEvents(): Flow<LoadMode> = messages
}
