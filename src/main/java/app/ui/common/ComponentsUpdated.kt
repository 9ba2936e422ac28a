/*
 * Message carrying a new list of UI components, tracing each construction.
 */
package app.ui.common

import logging.Tracer
import app.ui.adapter.Component

data class ComponentsUpdated(val components: List<Component>) : MessageBase() {
    init {
        Tracer.traceInit()
    }
}
