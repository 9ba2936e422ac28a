package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.DefaultDispatcher
import logging.Tracer
import app.ui.common.BaseRelay
import com.caldano.gritty.ui.reserve.ActivityEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike ScheduleFilterViewModel, this relay is given no initial value, so it holds nothing until
 * an event is sent.
 */
class ReserveFilterViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : BaseRelay<ActivityEvent>(lifecycle, coroutineScope, DefaultDispatcher()) {
    init {
        Tracer.objectCreated()
    }
}
