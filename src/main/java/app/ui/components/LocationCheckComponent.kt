package app.ui.components

import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Location
import com.caldano.st8.R
import logging.Tracer

/**
 * A location to check in a region's list; the location name is its label.
 */
@ComponentLayout(R.layout.place_check)
data class LocationCheckComponent(val location: Location, override val isSelected: Boolean) :
    SelectableComponent(location.id, location.name, isSelected) {

    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        val other = otherComponent as? LocationCheckComponent ?: return false
        // Only the name and the selection are compared, so a change to the id or to other location
        // fields alone does not make the row differ.
        return other.location.name == location.name && other.isSelected == isSelected
    }
}
