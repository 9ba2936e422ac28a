/*
 * Sealed states for the schedule filter screen: Init carries the filter, its options and a
 * FilterType, Closed and Empty carry nothing, and FilterViewState carries built rows and a
 * selection count.
 */
package app.reserve

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.ui.adapter.Component
import logging.Tracer

/**
 * Every subclass runs this init, so FilterViewState calls Tracer here despite having no init of
 * its own.
 */
sealed class ScheduleFilterState {
    init {
        Tracer.traceConstructor()
    }

    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: FilterType,
    ) : ScheduleFilterState() {
        init {
            Tracer.traceConstructor()
        }
    }

    object Closed : ScheduleFilterState() {
        init {
            Tracer.traceConstructor()
        }
    }

    object Empty : ScheduleFilterState() {
        init {
            Tracer.traceConstructor()
        }
    }

    /**
     * The filter screen's rows and how many filters are selected.
     */
    data class FilterViewState(
        val filterComponentList: List<Component>,
        val numberOfFiltersTapped: Int,
    ) : ScheduleFilterState()
}
