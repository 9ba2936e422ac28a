package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the view events that PresenterViewModel reads.
 */
class ScopedViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ViewEvent>(lifecycle, coroutineScope, DefaultDispatcher()) {
    init {
        Tracer.traceConstructor()
    }
}
