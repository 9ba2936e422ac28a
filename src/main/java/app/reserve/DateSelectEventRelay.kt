package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the date picked on the schedule; the schedule's state machine both sends and collects it.
 */
class DateSelectEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<ScheduleAction.DateSelected>(lifecycle, coroutineScope, DefaultDispatcher()) {

    init {
        Tracer.traceConstructor()
    }
}
