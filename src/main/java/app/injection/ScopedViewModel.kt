/*
 * Relays ViewEvent values through a BaseRelay on an UnlimitedChannel; the constructor takes the
 * scope first but passes the lifecycle first to the base.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the view events that PresenterViewModel reads.
 */
class ScopedViewModel(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<ViewEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.traceConstructor()
    }
}
