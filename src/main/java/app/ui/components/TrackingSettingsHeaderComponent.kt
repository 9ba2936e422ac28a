package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The heading of the strictly necessary cookies section; its description shows while expanded.
 */
@ComponentLayout(R.layout.component_tracking_settings_header)
data class TrackingSettingsHeaderComponent(
    override val id: String,
    val title: String,
    val description: String,
    val isExpanded: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Full equality, so a new title, description or expanded state rebinds the row.
        return (otherComponent as? TrackingSettingsHeaderComponent) == this
    }
}
