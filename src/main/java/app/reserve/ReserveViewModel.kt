package app.reserve

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.reserve.ReserveEvent
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import app.ui.common.BaseRelay
import logging.Tracer

/**
 * Relays reserve screen events through its own new channel, tied to the given lifecycle and
 * scope.
 */
class ReserveViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : BaseRelay<ReserveEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.traceConstructor()
    }
}
