package account.profile.dialog

import androidx.lifecycle.Lifecycle
import app.ui.common.BaseRelay
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import logging.Tracer.traceInit

/**
 * Relay of [LocationRegionEvent]s bound to a lifecycle and a coroutine scope.
 */
class LocationSelectEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: UnlimitedChannel<LocationRegionEvent>
) : BaseRelay<LocationRegionEvent>(lifecycle, coroutineScope, channel, LocationRegionEvent.ClearSelection) {

    /**
     * The relay adds nothing of its own: the lifecycle, scope, channel and ClearSelection all go
     * to BaseRelay as given.
     */
    init {
        traceInit()
    }
}
