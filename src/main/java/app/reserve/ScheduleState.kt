package app.reserve

import app.ui.adapter.Component
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Tracer

/**
 * What the schedule screen shows; ScheduleFragment renders each one as it is set.
 */
sealed class ScheduleState {
    /**
     * Runs for every subclass; each object logs once, when it is first loaded, and each data-class
     * instance logs on every creation.
     */
    init {
        Tracer.traceConstructor()
    }

    object Init : ScheduleState()

    data class LocationUpdated(val locationName: String) : ScheduleState()

    object ShowLoading : ScheduleState()

    object HideError : ScheduleState()

    object ShowContent : ScheduleState()

    /**
     * The week rows of the date strip.
     */
    data class DateUpdated(val dates: List<Component>) : ScheduleState()

    /**
     * The pager page to show, counted in days from today.
     */
    data class PageUpdated(val page: Int) : ScheduleState()

    object RequireHomeLocation : ScheduleState()

    data class ShowError(val message: String) : ScheduleState()

    /**
     * Hide and Show are full ScheduleStates, so setting either one replaces whatever state was set
     * before.
     */
    sealed class FilterVisibility : ScheduleState() {
        object Hide : FilterVisibility()
        object Show : FilterVisibility()
    }

    data class ShowFilters(val filter: ScheduleFilter, val filterOptions: ScheduleFilterOptions) : ScheduleState()
}
