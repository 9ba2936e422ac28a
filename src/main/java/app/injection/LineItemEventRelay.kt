/*
 * Relays LineItem values through BaseRelay over an UnlimitedChannel made per instance, taking the
 * scope first yet handing BaseRelay the lifecycle first.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import com.caldano.gritty.repository.models.LineItem
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the line items tapped in the buy flow.
 */
class LineItemEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<LineItem>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }
}
