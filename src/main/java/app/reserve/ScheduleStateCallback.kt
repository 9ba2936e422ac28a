package app.reserve

import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import logging.Tracer

/**
 * The schedule screen as ScheduleStateMachine sees it: handle turns a view action into the state
 * the screen shows.
 */
interface ScheduleStateCallback : ScheduleWrapper {
    var scheduleState: ScheduleState

    fun handle(action: ScheduleViewAction) {
        Tracer.log { "handle action=$action" }
        // The when is exhaustive over the sealed ScheduleViewAction, so a new action type will not
        // compile until it is mapped here.
        scheduleState = when (action) {
            ScheduleViewAction.ScrollState.Scrolling -> ScheduleState.FilterVisibility.Hide
            ScheduleViewAction.ScrollState.Idle -> ScheduleState.FilterVisibility.Show
            is ScheduleViewAction.ShowError -> ScheduleState.ShowError(action.message)
            is ScheduleViewAction.ShowDate -> ScheduleState.PageUpdated(action.day)
            ScheduleViewAction.NoRegionSelected -> ScheduleState.RequireHomeLocation
            is ScheduleViewAction.ShowMessage -> ScheduleState.LocationUpdated(action.title)
            is ScheduleViewAction.ShowDays -> ScheduleState.DateUpdated(action.days)
            ScheduleViewAction.ShowLoading -> ScheduleState.ShowLoading
            ScheduleViewAction.ShowContent -> ScheduleState.ShowContent
            ScheduleViewAction.HideError -> ScheduleState.HideError
            // The region's filter options decide whether the schedule is still loading; once they
            // are in (or failed) the loading layout goes before the filters or the error show.
            is ScheduleViewAction.ShowFilters -> when (val options = action.filterOptions) {
                is ApiState.Loading -> ScheduleState.ShowLoading
                is ApiState.Success -> {
                    // The screen receives this ShowContent before the outer assignment replaces it
                    // with ShowFilters, so removing it skips the content layout.
                    scheduleState = ScheduleState.ShowContent
                    ScheduleState.ShowFilters(action.filter, options.model)
                }
                is ApiState.Error -> {
                    // HideError is set and shown first, then replaced by ShowError when the outer
                    // assignment runs.
                    scheduleState = ScheduleState.HideError
                    ScheduleState.ShowError(ErrorMessageFactory.createMessage(options.throwable))
                }
            }
        }
    }
}
