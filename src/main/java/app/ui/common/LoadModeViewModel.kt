package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import logging.Tracer

class LoadModeViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LoadMode>(
    lifecycle, coroutineScope, ConflatedBroadcastChannel<LoadMode>(), LoadMode.INITIALIZING
) {
    init {
        Tracer.enter()
    }
}
