/*
 * Specializes BaseRelay for GeoCheckInEvent values; each instance gets its own buffered channel,
 * so sends suspend only when full.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import logging.Tracer

class CheckInViewModel(coroutineScope: CoroutineScope, lifecycle: Lifecycle) : BaseRelay<GeoCheckInEvent>(lifecycle, coroutineScope, Channel(Channel.BUFFERED)) {
    init {
        Tracer.trace()
    }
}
