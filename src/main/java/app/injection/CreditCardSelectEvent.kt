/*
 * Relays CreditCard values through BaseRelay over an UnlimitedChannel created per instance; the
 * constructor takes the scope first, while BaseRelay receives the lifecycle first.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import com.caldano.gritty.repository.models.CreditCard
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the credit card picked in the buy flow.
 */
class CreditCardSelectEvent(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<CreditCard>(lifecycle, coroutineScope, UnlimitedChannel()) {

    init {
        Tracer.traceConstructor()
    }
}
