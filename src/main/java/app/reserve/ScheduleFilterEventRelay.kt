package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the schedule filter; it starts with an empty filter, which collectors may skip.
 */
class ScheduleFilterEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<ScheduleFilter>(lifecycle, coroutineScope, DefaultDispatcher(), ScheduleFilter()) {

    init {
        Tracer.traceConstructor()
    }
}
