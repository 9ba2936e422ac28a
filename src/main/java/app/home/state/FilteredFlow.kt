/*
 * Wraps a flow of named events so that each event is traced and only five message kinds reach
 * downstream collectors. Each call to collect wraps the downstream collector in a filtering
 * collector and collects the upstream anew through it, so nothing is shared between collections.
 */
package app.home.state

import logging.Tracer
import app.ui.common.ActivityMessage
import app.ui.common.FifthTabMessage
import app.ui.common.HideSystemMaintenanceBanner
import app.ui.common.LaunchGamificationWebView
import app.ui.common.NamedBase
import app.ui.common.ReservationCancelled
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val upstream: Flow<NamedBase>) : Flow<NamedBase> {
    override suspend fun collect(collector: FlowCollector<NamedBase>) {
        upstream.collect(FilterFlowCollector(collector))
    }

    // Logs every event and passes on only the kinds the home screen reacts to.
    private class FilterFlowCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast cannot fail here, because collect only ever builds this collector for
            // NamedBase.
            val message = value as NamedBase
            Tracer.v(log = ActivityEventFilterLog(message))

            if (message is ReservationCancelled ||
                message is ActivityMessage ||
                message is HideSystemMaintenanceBanner ||
                message is FifthTabMessage ||
                message is LaunchGamificationWebView
            ) {
                // Emits from inside the upstream's collect, so a slow downstream collector also
                // suspends the upstream.
                collector.emit(value)
            }
        }
    }
}
