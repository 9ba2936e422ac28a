/*
 * A BaseRelay of ScheduleFilter values over an UnlimitedChannel, passing a default-constructed
 * ScheduleFilter as its fourth constructor argument.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import logging.Tracer
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope

class ScheduleFilterViewModel(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
) : BaseRelay<ScheduleFilter>(lifecycle, coroutineScope, UnlimitedChannel(), ScheduleFilter()) {
    init {
        Tracer.objectCreated()
    }
}
