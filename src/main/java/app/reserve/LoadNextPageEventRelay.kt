package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries paging requests for the schedule; it starts with a request for the whole first load.
 */
class LoadNextPageEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LoadNextPageEvent>(lifecycle, coroutineScope, DefaultDispatcher(), LoadNextPageEvent(0, Int.MAX_VALUE)) {

    init {
        Tracer.traceConstructor()
    }
}
