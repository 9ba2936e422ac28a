/*
 * A relay for show-mode values over a buffered channel; unlike LoadModeViewModel, it passes no
 * initial value and takes its scope before its lifecycle.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import logging.Tracer

class ShowModeViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ShowMode>(
    lifecycle,
    coroutineScope,
    Channel<ShowMode>(Channel.BUFFERED)
) {
    init {
        Tracer.enter()
    }
}
