package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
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
}
