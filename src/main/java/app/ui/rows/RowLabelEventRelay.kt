package app.ui.rows

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the ids of tapped rows (labels, instructors, classes) from the view holders to the
 * screen's state machine.
 */
class RowLabelEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<RowLabelEventRelay.Event.RowSelectedEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * An id is a plain string, so rows of different kinds that share an id send the same event.
     */
    sealed class Event {
        /** The row with this id was tapped. */
        data class RowSelectedEvent(val id: String) : Event()
    }
}
