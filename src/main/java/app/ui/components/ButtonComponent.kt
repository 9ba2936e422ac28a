/*
 * Describes a button row for the component list, with its label, optional right padding and colour
 * style, drawn with the component_button layout.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_button)
data class ButtonComponent(
    override val id: String,
    val label: String,
    val rightPadding: Int? = null,
    val buttonStyle: ButtonStyle = ButtonStyle.ACCENT
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Uses data-class equality, so every property, id included, must match.
        return otherComponent as ButtonComponent == this
    }
}
