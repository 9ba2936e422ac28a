/*
 * Relays LocationRegionEvent values through BaseRelay over an UnlimitedChannel made per instance,
 * taking lifecycle then scope, the order in which LocationRegionMapperFactory passes them.
 */
package app.injection

import account.profile.dialog.LocationRegionEvent
import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the location region choices of the buy flow.
 */
class LocationRegionMapper(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LocationRegionEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.traceConstructor()
    }
}
