package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import logging.Tracer

/**
 * Carries the filter type whose "view all" row was tapped, so the full list of that type opens.
 */
class ViewAllEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<FilterType>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Each instance passes a newly built channel to its superclass, so two relays never share
     * events.
     */
    init {
        Tracer.traceConstructor()
    }

    /** The tapped filter types; the same flow as messages. */
    val eventFlow: Flow<FilterType>
        get() = messages
}
