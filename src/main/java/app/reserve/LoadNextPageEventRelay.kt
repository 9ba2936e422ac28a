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
 * Carries paging requests for the schedule; it starts with a request for the whole first load.
 */
class LoadNextPageEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<LoadNextPageEvent>(lifecycle, coroutineScope, UnlimitedChannel(), LoadNextPageEvent(0, Int.MAX_VALUE)) {

    /**
     * The starting event is page 0 of Int.MAX_VALUE pages: nothing is loaded yet and no page count
     * is known.
     */
    init {
        Tracer.traceConstructor()
    }

    /** Each new collector starts from the latest message: the schedule collects it again on every change above it. */
    private val latest = super.messages.shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * Collectors share one upstream collection that replays the newest request. It starts with the
     * first collector.
     */
    override val messages: Flow<LoadNextPageEvent>
        get() = latest
}
