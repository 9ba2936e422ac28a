package app.ui.spacing

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer

/**
 * A one-line divider, indented from the left and right edges by the given dp.
 */
@ComponentLayout(layoutId = R.layout.component_divider)
data class DividerRow(
    override val id: String,
    val leftIndentationDp: Int = 0,
    val rightIndentationDp: Int = 0,
    val color: ColorSpec = ColorSpec.Resource(R.color.divider_gray)
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Equal only when id, both indents and the colour match, so a new indent or colour counts as a
     * different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? DividerRow) == this
    }
}
