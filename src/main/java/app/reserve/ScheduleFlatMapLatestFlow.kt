/*
 * Logs the nested region, filter and date pair, then re-emits every value of ScheduleRegionFlow,
 * which is built from the state machine's dateSelectFlow and that pair.
 */
package app.reserve

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.Tracer

private suspend fun FlowCollector<Any?>.ScheduleFlatMapLatestFlow(
  stateMachine: ScheduleStateMachine,
  locationRegionScheduleFilter: Pair<Pair<LocationRegion, ScheduleFilter>, ScheduleAction.DateSelected>,
) {
  Tracer.log { "flatMapLatest: pair=$locationRegionScheduleFilter" }
  emitAll(ScheduleRegionFlow(stateMachine.dateSelectFlow, locationRegionScheduleFilter))
}
