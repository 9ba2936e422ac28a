/*
 * Relays Setting values through BaseRelay over a new UnlimitedChannel per instance; it takes the
 * scope first but hands BaseRelay the lifecycle first.
 */
package app.inject

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the settings switched on the settings screens.
 */
class SettingsEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<Setting>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }
}
