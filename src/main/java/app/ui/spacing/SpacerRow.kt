package app.ui.spacing

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer

/**
 * Empty space of the given height in dp, filled with the given colour.
 */
@ComponentLayout(layoutId = R.layout.component_spacer)
data class SpacerRow(
    override val id: String,
    val heightInDp: Int,
    val color: ColorSpec = ColorSpec.Resource(android.R.color.transparent)
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Equal only when id, height and colour match; the default colour is transparent, so whatever
     * lies behind shows through.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? SpacerRow) == this
    }
}
