/*
 * A selectable location list item that takes its id from the location's id. It counts as unchanged
 * only while both the location name and the selection flag stay the same.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Location
import com.caldano.st8.R

@ComponentLayout(R.layout.location_select)
data class LocationSelectComponent(
    val location: Location,
    val isSelected: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id = location.id

    /**
     * Any other type yields null on the left, and null never equals the non-null isSelected, so
     * the result is false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? LocationSelectComponent)?.location?.name == location.name &&
                (otherComponent as? LocationSelectComponent)?.isSelected == isSelected
    }
}
