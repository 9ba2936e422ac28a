/*
 * Passes Boolean scrolling flags for the schedule's class list through an unbounded channel, under
 * the given lifecycle and scope, with no starting value.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries whether the schedule's class list is scrolling.
 */
class RecyclerViewScrollingEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<Boolean>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }
}
