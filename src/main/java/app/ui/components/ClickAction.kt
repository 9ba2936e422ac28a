/*
 * Defines a closed set of click behaviours: three singleton variants with no data, and TrackClick,
 * which carries an AnalyticsEvent. Each instance calls Tracer.traceInit twice when built, once
 * from the base init and once from its own.
 */
package app.ui.components

import analytics.AnalyticsEvent
import logging.Tracer

sealed class ClickAction {
    init {
        Tracer.traceInit()
    }

    object SilentClickAction : ClickAction() {
        init {
            Tracer.traceInit()
        }
    }

    object IdleClickAction : ClickAction() {
        init {
            Tracer.traceInit()
        }
    }

    object EmptyClickAction : ClickAction() {
        init {
            Tracer.traceInit()
        }
    }

    data class TrackClick(val eventTracking: AnalyticsEvent) : ClickAction() {
        init {
            Tracer.traceInit()
        }
    }
}
