/*
 * A spacer row whose data-class equality over id and height decides row identity.
 */
package spacing

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * Blank vertical space of [height] dp between rows.
 */
@ComponentLayout(R.layout.component_vertical_spacer)
data class SpaceComponent(override val id: String, val height: Int) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Same only for a SpaceComponent equal in id and height, so a changed height counts as a
        // new row.
        return (otherComponent as? SpaceComponent) == this
    }
}
