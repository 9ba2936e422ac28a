/*
 * Wraps one Location as a list item keyed by the location id. Equality over the whole location
 * decides whether the row must be rebound.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Location
import com.caldano.st8.R
import logging.Tracer

/**
 * The name, address and contact details of one studio.
 */
@ComponentLayout(R.layout.component_studio_details)
data class StudioDetailsComponent(val location: Location) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id: String = location.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? StudioDetailsComponent) == this
    }
}
