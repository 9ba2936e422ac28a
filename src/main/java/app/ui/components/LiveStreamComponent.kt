/*
 * Row model bound to component_live_stream. Two instances count as the same component whenever
 * their liveStreamWindow values are equal, whatever their ids.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_live_stream)
data class LiveStreamComponent(
    override val id: String,
    val liveStreamWindow: LiveStreamWindow
) : Component {
    init {
        Tracer.traceInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceCall()
        return (otherComponent as? LiveStreamComponent)?.liveStreamWindow == liveStreamWindow
    }
}
