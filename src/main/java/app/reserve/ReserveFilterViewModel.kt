/*
 * A BaseRelay of ActivityEvent values, tied to the given lifecycle and coroutine scope over an
 * UnlimitedChannel, adding nothing beyond the base class.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import logging.Tracer
import app.ui.common.BaseRelay
import com.caldano.gritty.ui.reserve.ActivityEvent
import kotlinx.coroutines.CoroutineScope

class ReserveFilterViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : BaseRelay<ActivityEvent>(lifecycle, coroutineScope, UnlimitedChannel()) {
    init {
        Tracer.objectCreated()
    }
}
