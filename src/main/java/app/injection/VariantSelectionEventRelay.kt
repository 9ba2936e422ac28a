package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the product variant and quantity choices of the buy flow.
 */
class VariantSelectionEventRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<VariantSelections>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Takes scope before lifecycle but hands them to BaseRelay lifecycle first.
     */
    init {
        Tracer.traceConstructor()
    }
}
