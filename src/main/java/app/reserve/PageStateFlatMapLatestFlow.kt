/*
 * Logs the given region, filter and date, then turns each page-load event from the state machine
 * into a CombinedScheduleState that pairs it with them.
 */
package app.reserve

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import logging.Tracer

private suspend fun FlowCollector<CombinedScheduleState>.PageStateFlatMapLatestFlow(
  stateMachine: ScheduleStateMachine,
  locationRegionScheduleFilter: Pair<Pair<LocationRegion, ScheduleFilter>, ScheduleAction.DateSelected>,
) {
  Tracer.log { "flatMapLatest: pair=$locationRegionScheduleFilter" }
  emitAll(
    stateMachine.pageLoadFlow.map { loadNextPageEvent ->
      Tracer.log { "map: loadNextPageEvent=$loadNextPageEvent" }
      // The nested pair reads ((region, filter), date), so only pageEvent differs between the
      // states emitted here.
      CombinedScheduleState(
        date = locationRegionScheduleFilter.second,
        locationRegion = locationRegionScheduleFilter.first.first,
        pageEvent = loadNextPageEvent,
        filter = locationRegionScheduleFilter.first.second,
      )
    },
  )
}
