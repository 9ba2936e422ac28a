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
 * Carries the date picked on the schedule; the schedule's state machine both sends and collects it,
 * and the day strip's taps come through the [channel] that it shares with the strip's relay.
 */
class DateSelectEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: UnlimitedChannel<ScheduleAction.DateSelected>
) : BaseRelay<ScheduleAction.DateSelected>(lifecycle, coroutineScope, channel) {

    /**
     * Init blocks and initializers run in source order, so this runs before latest is set up.
     */
    init {
        Tracer.traceConstructor()
    }

    /** Each new collector starts from the latest message: the schedule collects it again on every change above it. */
    private val latest = super.messages.shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * All collectors share one upstream collection. It starts with the first collector, runs until
     * coroutineScope ends, and replays the newest message.
     */
    override val messages: Flow<ScheduleAction.DateSelected>
        get() = latest
}
