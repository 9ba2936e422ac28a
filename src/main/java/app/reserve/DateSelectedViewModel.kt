/*
 * A BaseRelay of ScheduleAction.DateSelected values over a channel supplied by the caller rather
 * than created here; init only calls Tracer.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import app.ui.common.BaseRelay
import logging.Tracer

class DateSelectedViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: UnlimitedChannel<ScheduleAction.DateSelected>,
) : BaseRelay<ScheduleAction.DateSelected>(lifecycle, coroutineScope, channel) {
    init {
        Tracer.traceConstructor()
    }
}
