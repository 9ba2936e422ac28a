package app.ui.common

import androidx.lifecycle.Lifecycle
import app.reserve.LocationRegion
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import logging.Tracer.trace

/**
 * A relay of `LocationRegion` values bound to a lifecycle
 * and a coroutine scope.
 *
 * @param lifecycle The `Lifecycle` the relay is bound to.
 * @param coroutineScope The `CoroutineScope` the relay runs in.
 */
class LocationSelectionViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LocationRegion>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Adds no behaviour of its own; every relay feature comes from BaseRelay with an unlimited
     * channel.
     */
    init {
        trace()
    }
}
