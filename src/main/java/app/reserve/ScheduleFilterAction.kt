/*
 * A closed set of schedule filter actions. Init carries the starting filter and its options, while
 * Apply, Dismiss and CloseOptions are data-free singletons, so matching them compares one shared
 * instance.
 */
package app.reserve

import logging.Tracer
import com.caldano.gritty.repository.models.ScheduleFilterOptions

sealed class ScheduleFilterAction {
    init {
        Tracer.objectCreated()
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
    ) : ScheduleFilterAction() {
        init {
            Tracer.objectCreated()
        }
    }

    object Apply : ScheduleFilterAction() {
        init {
            Tracer.objectCreated()
        }
    }

    object Dismiss : ScheduleFilterAction() {
        init {
            Tracer.objectCreated()
        }
    }

    object CloseOptions : ScheduleFilterAction() {
        init {
            Tracer.objectCreated()
        }
    }
}
