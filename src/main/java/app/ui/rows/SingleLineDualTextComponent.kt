package app.ui.rows

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * One line with [startText] at the start and [endText] at the end, indented by
 * [horizontalPadding] dp from both edges.
 */
@ComponentLayout(R.layout.component_single_line_dual_text)
data class SingleLineDualTextComponent(
    override val id: String,
    val startText: String,
    val endText: String,
    val horizontalPadding: Int = 0
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Equal only when id, both texts and padding all match, so any change counts as a different
     * component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? SingleLineDualTextComponent) == this
    }
}
