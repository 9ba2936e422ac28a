package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the product variant and quantity choices of the buy flow.
 */
class VariantSelectionEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<VariantSelections>(lifecycle, coroutineScope, DefaultDispatcher()) {

    init {
        Tracer.traceConstructor()
    }
}
