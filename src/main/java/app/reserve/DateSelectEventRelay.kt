package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the date picked on the schedule; the schedule's state machine both sends and collects it,
 * and the day strip's taps come through the [channel] that it shares with the strip's relay.
 */
class DateSelectEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: DefaultDispatcher<ScheduleAction.DateSelected>
) : BaseRelay<ScheduleAction.DateSelected>(lifecycle, coroutineScope, channel) {

    init {
        Tracer.traceConstructor()
    }
}
