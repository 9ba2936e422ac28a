package app.reserve

import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Tracer

/**
 * What the options list of one filter type can be asked to do.
 */
sealed class FilterOptionsAction {
    /**
     * CloseOptions and ResetOptions are objects, so each is traced once, when first used.
     */
    init {
        Tracer.objectCreated()
    }

    /**
     * Opens the list of filterType's options with the current selection.
     */
    data class Init(
        val scheduleFilter: ScheduleFilter,
        val scheduleFilterOptions: ScheduleFilterOptions,
        val filterType: FilterType,
    ) : FilterOptionsAction()

    /**
     * Carries no data, so one shared instance is enough.
     */
    object CloseOptions : FilterOptionsAction()

    /**
     * Clears the selection of the current filter type.
     */
    object ResetOptions : FilterOptionsAction()
}
