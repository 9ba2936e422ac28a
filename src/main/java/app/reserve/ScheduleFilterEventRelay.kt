package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import logging.Tracer

/**
 * Carries the schedule filter; it starts with an empty filter, which collectors may skip.
 */
class ScheduleFilterEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<ScheduleFilter>(lifecycle, coroutineScope, UnlimitedChannel(), ScheduleFilter()) {

    init {
        Tracer.traceConstructor()
    }

    /** Each new collector starts from the latest message: the schedule collects it again on every change above it. */
    private val latest = super.messages.shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * With SharingStarted.Lazily, sharing begins with the first collector and lasts as long as
     * coroutineScope. All collectors share one upstream subscription, and the last value is
     * replayed.
     */
    override val messages: Flow<ScheduleFilter>
        get() = latest
}
