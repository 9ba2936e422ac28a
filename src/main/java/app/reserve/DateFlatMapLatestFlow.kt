/*
 * Logs the given region, then re-emits everything LocationRegionFlow produces from the state
 * machine's filterFlow and that region.
 */
package app.reserve

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.Tracer

private suspend fun FlowCollector<Any?>.DateFlatMapLatestFlow(
  stateMachine: ScheduleStateMachine,
  region: LocationRegion,
) {
  Tracer.log { "flatMapLatest: locationRegion=$region" }
  emitAll(LocationRegionFlow(stateMachine.filterFlow, region))
}
