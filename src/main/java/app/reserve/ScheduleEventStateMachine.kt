/*
 * Turns the schedule screen's selections into class list fetches and view updates. The chosen
 * location, the filter, the selected date and the latest page request are chained with
 * flatMapLatest into a CombinedScheduleState, which fetchScheduledClasses turns into API states. A
 * change at any level restarts every level below it and drops any fetch still running.
 * submitAction posts the user's choices into the event sources. Initialize starts the collection
 * that joins those states with the filter options and reports them to the view and to
 * classListSender; only that collection turns posted selections into fetches.
 */
package app.reserve

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import app.util.ErrorMessageFactory
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Tracer
import states.combineApiStates

/**
 * Opted in because flatMapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ScheduleEventStateMachine(
    private val scope: CoroutineScope,
    private val selectedLocations: EventSource<LocationRegion>,
    private val selectedDates: EventSource<DateSelectedAction.SelectDate>,
    private val paginationEvents: EventSource<LoadNextPageEvent>,
    private val refreshEvents: EventSource<RefreshEvent>,
    private val filterOptionsState: Flow<ApiState<ScheduleFilterOptions>>,
    private val fetchScheduledClasses: (CombinedScheduleState) -> Flow<ApiState<PaginatedScheduledClasses>>,
    private val scheduleStateCallback: ScheduleViewActionSink,
    private val classListSender: EventSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>
) {

    // last filters shown to the user
    private var pendingDialog: ScheduleViewAction.ShowFilters? = null

    /**
     * Emits one default filter and completes, so each location is paired with ScheduleFilter().
     */
    private val scheduleFilterFlow: Flow<ScheduleFilter> = flow {
        Tracer.v { "scheduleFilterFlow: emit default ScheduleFilter" }
        emit(ScheduleFilter())
    }

    /**
     * Each inner flow starts collecting afresh every time a level above it emits. The date and
     * pagination sources must therefore hand their latest value to each new collector; otherwise a
     * location change waits for a fresh date and page before anything is fetched. For example, a
     * new date keeps the location and filter, restarts the pagination collection and cancels the
     * fetch for the old date.
     */
    private val scheduleFlowState: Flow<Triple<Date, ApiState<PaginatedScheduledClasses>, ScheduleFilter>> =
        selectedLocations.asFlow()
            .flatMapLatest { locationRegion ->
                Tracer.v { "flatMapLatest: locationFlow locationRegion=$locationRegion" }
                scheduleFilterFlow.map { scheduleFilter ->
                    Tracer.v { "map: scheduleFilter=$scheduleFilter" }
                    Pair(locationRegion, scheduleFilter)
                }
            }
            .flatMapLatest { locationRegionScheduleFilter ->
                Tracer.v { "flatMapLatest: locationRegionScheduleFilter=$locationRegionScheduleFilter" }
                selectedDates.asFlow().map { dateSelected ->
                    Tracer.v { "map: dateSelected=$dateSelected" }
                    Pair(locationRegionScheduleFilter, dateSelected)
                }
            }
            .flatMapLatest { locationRegionScheduleFilterDateSelected ->
                Tracer.v { "flatMapLatest: locationRegionScheduleFilterDateSelected=$locationRegionScheduleFilterDateSelected" }
                paginationEvents.asFlow().map { loadNextPage ->
                    Tracer.v { "map: pagination=$loadNextPage" }
                    CombinedScheduleState(
                        locationRegion = locationRegionScheduleFilterDateSelected.first.first,
                        filter = locationRegionScheduleFilterDateSelected.first.second,
                        pagination = loadNextPage,
                        selectedDate = locationRegionScheduleFilterDateSelected.second
                    )
                }
            }
            .flatMapLatest { combinedScheduleState ->
                Tracer.v { "flatMapLatest: CombinedScheduleState=$combinedScheduleState" }
                fetchScheduledClasses(combinedScheduleState).map { repoState ->
                    Tracer.v { "map: repoState=$repoState" }
                    Triple(combinedScheduleState.selectedDate.date, repoState, combinedScheduleState.filter)
                }
            }

    fun submitAction(action: ScheduleAction) {
        when (action) {
            is ScheduleAction.Initialize -> {
                // Each Initialize launches one more collection in scope, which runs until the
                // scope is cancelled.
                scope.launch {
                    // combine waits for a first value from both flows, then runs again on each new
                    // value from either, together with the latest value of the other.
                    combine(scheduleFlowState, filterOptionsState) { state, filterOptionsState ->
                        Tracer.v { "combine scheduleState=$state, filterOptionsState=$filterOptionsState" }

                        // Filters are posted, and remembered in pendingDialog, on every emission
                        // where the options have a model, not only when they change.
                        filterOptionsState.model?.let { model ->
                            ScheduleViewAction.ShowFilters(
                                filterOptions = model,
                                filter = state.third
                            ).apply {
                                scheduleStateCallback.post(this)
                                pendingDialog = this
                            }
                        }

                        val classesState = state.second
                        // Loading reaches the view only through ShowLoading below; the class list
                        // receives only finished states, each with its date.
                        if (classesState !is ApiState.Loading) {
                            val date = state.first
                            Tracer.v { "postEvent Pair($date, $classesState))" }
                            classListSender.postEvent(Pair(date, classesState))
                        }
                        // The joined state of the classes and the filter options decides which
                        // view action onEach posts.
                        combineApiStates(listOf(state.second, filterOptionsState))
                    }.onEach {
                        Tracer.v { "onEach: apiState=$it" }
                        when (it) {
                            is ApiState.Loading -> {
                                Tracer.v { "ApiState.Loading" }
                                scheduleStateCallback.post(ScheduleViewAction.ShowLoading)
                            }
                            is ApiState.Success -> {
                                Tracer.v { "ApiState.Success" }
                                scheduleStateCallback.post(ScheduleViewAction.ShowContent)
                            }
                            is ApiState.Error -> {
                                Tracer.v { "ApiState.Error" }
                                // HideError is posted before each ShowError, so an error already
                                // on screen is taken down before the next one is shown.
                                scheduleStateCallback.post(ScheduleViewAction.HideError)
                                scheduleStateCallback.post(
                                    ScheduleViewAction.ShowError(
                                        ErrorMessageFactory.createMessage(it.throwable)
                                    )
                                )
                            }
                            else -> {}
                        }
                    }.collect()
                }
            }
            is ScheduleAction.LocationSelected -> {
                Tracer.v { "ScheduleAction.LocationSelected - postEvent SelectedLocations" }
                // The new LocationRegion restarts every later stage of scheduleFlowState.
                selectedLocations.postEvent(action.location)
            }
            is ScheduleAction.DateSelected -> {
                Tracer.v { "ScheduleAction.DateSelected" }
                selectedDates.postEvent(action.dateSelected)
            }
            is ScheduleAction.Refresh -> {
                Tracer.v { "ScheduleAction.Refresh - postEvent RefreshEvent.REFRESHING" }
                refreshEvents.postEvent(RefreshEvent.REFRESHING)
                Tracer.v { "postEvent LoadNextPage(0, Int.MAX_VALUE))" }
                // A page request from 0 with Int.MAX_VALUE pages, the same as the first load. It
                // restarts the fetch with the current location, filter and date.
                paginationEvents.postEvent(LoadNextPageEvent(0, Int.MAX_VALUE))
            }
            is ScheduleAction.RegionSelected -> {
                Tracer.v { "ScheduleAction.RegionSelected - postEvent SelectedLocations" }
                // A region goes through the EventSource extension and becomes a LocationRegion
                // with no single locations and the region's id.
                selectedLocations.postEvent(action.region)
            }
            is ScheduleAction.UpdateHomeLocation -> {
                Tracer.v { "ScheduleAction.UpdateHomeLocation" }
            }
            is ScheduleAction.RefreshView -> {
                Tracer.v { "ScheduleAction.RefreshView" }
            }
            else -> Tracer.v { "ScheduleAction not handled here: $action" }
        }
    }
}
