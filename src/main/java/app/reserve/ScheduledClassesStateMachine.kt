/*
 * Relays pairs of a Date and the ApiState of a scheduled-classes page through BaseRelay, tied to a
 * lifecycle and scope. Unlike the other relays here, this one takes its UnlimitedChannel from the
 * caller instead of creating it.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.ui.common.BaseRelay
import app.coroutines.UnlimitedChannel
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import logging.Tracer

class ScheduledClassesStateMachine(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: UnlimitedChannel<Pair<Date, ApiState<PaginatedScheduledClasses>>>
) : BaseRelay<Pair<Date, ApiState<PaginatedScheduledClasses>>>(
    lifecycle,
    coroutineScope,
    channel
) {
    init {
        Tracer.trace()
    }
}
