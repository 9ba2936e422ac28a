/*
 * Relays PresenterState values through a BaseRelay on an UnlimitedChannel; the constructor takes
 * the scope first but passes the lifecycle first to the base.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the states of the reserve view model.
 */
class Repository(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<PresenterState>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.traceConstructor()
    }
}
