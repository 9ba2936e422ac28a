package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Relays the profile screen's class history actions while its lifecycle allows. */
class ProfileViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ClassHistoryAction>(lifecycle, coroutineScope, UnlimitedChannel()) {
    /**
     * The parameters are scope then lifecycle, and they are passed to BaseRelay in the reverse
     * order.
     */
    init {
        Tracer.traceConstructor()
    }
}
