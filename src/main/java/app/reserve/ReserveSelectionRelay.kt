/*
 * Passes ReserveSelectionEvent values from the reserve screen to its collectors through an
 * unbounded channel, under the given lifecycle and scope, with no starting event.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import com.caldano.gritty.ui.reserve.ReserveSelectionEvent

/**
 * Relay of the reserve screen's selections.
 */
class ReserveSelectionRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ReserveSelectionEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }
}
