/*
 * Logs the region id, then forwards refresh-driven values, starting with INITIALIZING and then
 * each later refresh event. flatMapLatest switches each of these into RegionRefreshFlow, so a
 * newer event cancels the previous inner flow.
 */
package app.reserve

import app.ui.common.LoadMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import logging.Tracer

private suspend fun FlowCollector<Any?>.RegionFlatMapLatestFlow(
  stateMachine: ScheduleStateMachine,
  regionId: String,
) {
  Tracer.log { "flatMapLatest: regionIdStateFlow regionId=$regionId" }
  emitAll(
    // The first refresh value is skipped; onStart emits INITIALIZING in its place.
    stateMachine.refreshController.refreshEvents().drop(1).onStart {
      Tracer.log { "onStart: emit(RefreshEvent.INITIALIZING)" }
      emit(LoadMode.INITIALIZING)
    }.flatMapLatest(RegionRefreshFlow(stateMachine, regionId)),
  )
}
