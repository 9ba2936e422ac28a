/*
 * A closed set of screen states: Idle is the starting state, TitleUpdated carries the toolbar text
 * and ComponentsUpdated carries the list items to show.
 */
package app.reserve

import app.ui.adapter.Component
import logging.Tracer

sealed class FilterOptionsState {
    init {
        Tracer.objectCreated()
    }

    object Idle : FilterOptionsState() {
        init {
            Tracer.objectCreated()
        }
    }

    data class TitleUpdated(val title: String) : FilterOptionsState() {
        init {
            Tracer.objectCreated()
        }
    }

    data class ComponentsUpdated(val components: List<Component>) : FilterOptionsState() {
        init {
            Tracer.objectCreated()
        }
    }
}
