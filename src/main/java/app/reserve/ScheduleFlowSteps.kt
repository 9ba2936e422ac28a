package app.reserve

import app.ui.common.LoadMode
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Tracer

/**
 * Pairs the region with every filter that follows.
 */
internal fun LocationRegionFlow(
    filterFlow: Flow<ScheduleFilter>,
    region: LocationRegion,
): Flow<Pair<LocationRegion, ScheduleFilter>> = filterFlow.map { filter ->
    Tracer.log { "map: scheduleFilter=$filter" }
    // The region is fixed when the flow is built, so every emitted pair carries that same region
    // while the filter changes.
    region to filter
}

/**
 * Keeps the region and filter and takes every newly selected date.
 */
internal fun ScheduleRegionFlow(
    dateSelectFlow: Flow<ScheduleAction.DateSelected>,
    locationRegionScheduleFilter: Pair<Pair<LocationRegion, ScheduleFilter>, ScheduleAction.DateSelected>,
): Flow<Pair<Pair<LocationRegion, ScheduleFilter>, ScheduleAction.DateSelected>> = dateSelectFlow.map { date ->
    Tracer.log { "map: dateSelected=$date" }
    // Only the first half of the incoming pair is kept and its old date is dropped, so within this
    // flow only the date ever changes.
    locationRegionScheduleFilter.first to date
}

/**
 * On each load mode, loads the region's filter options again.
 */
internal fun RegionRefreshFlow(
    stateMachine: ScheduleStateMachine,
    regionId: String,
): suspend (LoadMode) -> Flow<ApiState<ScheduleFilterOptions>> = { loadMode ->
    Tracer.log { "flatMapLatest: loadMode=$loadMode, regionId=$regionId" }
    stateMachine.classRepository.getFilteredLocationsList(regionId)
}
