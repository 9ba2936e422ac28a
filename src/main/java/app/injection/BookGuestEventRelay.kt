/*
 * Relays BookGuestEvent values through BaseRelay over a new UnlimitedChannel per instance; its
 * parameters come lifecycle first, the order in which BookGuestEventRelayFactory passes them.
 */
package app.injection

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import com.caldano.gritty.ui.reserve.BookGuestEvent
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * Carries the book-a-guest taps of the reservation details.
 */
class BookGuestEventRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<BookGuestEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.traceConstructor()
    }
}
