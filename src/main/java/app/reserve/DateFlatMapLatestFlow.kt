package app.reserve

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Switches the filter stream to the newest location region.
 */
private suspend fun FlowCollector<Any?>.DateFlatMapLatestFlow(
  stateMachine: ScheduleStateMachine,
  region: LocationRegion,
) {
  navigator.log { "flatMapLatest: locationRegion=$region" }
  emitAll(LocationRegionFlow(stateMachine.filterFlow, region))
}
