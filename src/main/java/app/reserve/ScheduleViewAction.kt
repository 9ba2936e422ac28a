package app.reserve

import app.ui.components.DayListComponent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Tracer

/**
 * What the schedule state machines ask the screen to do; ScheduleStateCallback turns each one into
 * a ScheduleState.
 */
sealed class ScheduleViewAction {
    init {
        Tracer.traceConstructor()
    }

    sealed class ScrollState : ScheduleViewAction() {
        object Scrolling : ScrollState()
        object Idle : ScrollState()
    }

    data class ShowError(val message: String) : ScheduleViewAction()

    /**
     * day counts from today, as the pager pages do.
     */
    data class ShowDate(val day: Int) : ScheduleViewAction()

    object NoRegionSelected : ScheduleViewAction()

    /**
     * The name of the chosen region or locations.
     */
    data class ShowMessage(val title: String) : ScheduleViewAction()

    /**
     * filter defaults to an empty ScheduleFilter. As a data class, two ShowFilters with equal
     * options and an equal filter compare equal.
     */
    data class ShowFilters(
        val filterOptions: ApiState<ScheduleFilterOptions>,
        val filter: ScheduleFilter = ScheduleFilter(),
    ) : ScheduleViewAction() {
        // A new location starts unfiltered, so only its options are carried.
        constructor(filterOptions: ApiState<ScheduleFilterOptions>, locationRegion: LocationRegion) : this(filterOptions)

        /**
         * Options already in hand are wrapped as ApiState.Success, so the callback moves straight
         * to content and filters with no loading state.
         */
        constructor(filterOptions: ScheduleFilterOptions, filter: ScheduleFilter) : this(ApiState.Success(filterOptions), filter)
    }

    data class ShowDays(val days: List<DayListComponent>) : ScheduleViewAction()

    object ShowLoading : ScheduleViewAction()

    object ShowContent : ScheduleViewAction()

    object HideError : ScheduleViewAction()
}

/**
 * Receives the view actions of ScheduleEventStateMachine.
 */
fun interface ScheduleViewActionSink {
    /**
     * Declared as a fun interface, so a lambda can serve as the sink.
     */
    fun post(action: ScheduleViewAction)
}
