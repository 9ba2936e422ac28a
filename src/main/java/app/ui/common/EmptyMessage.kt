/*
 * Singleton message whose name is empty, tracing its one initialization.
 */
package app.ui.common

import logging.Tracer

object EmptyMessage : NamedBase("") {

    init {
        Tracer.traceInit()
    }
}
