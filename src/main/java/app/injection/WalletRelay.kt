package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Relay of WalletEvent values for one screen; its source and handler bindings share this instance.
 */
class WalletRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<WalletEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Takes scope before lifecycle but hands them to BaseRelay lifecycle first.
     */
    init {
        Tracer.traceConstructor()
    }
}
