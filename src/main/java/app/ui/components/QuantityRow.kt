package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * One quantity in the quantity picker; [onClick] gets the row's text when it is tapped.
 */
@ComponentLayout(R.layout.component_quantity)
class QuantityRow(val text: String, val isSelected: Boolean, val onClick: (String) -> Unit) : Component {
    /**
     * A plain class, so equals is identity, and isSameComponent compares the fields instead.
     */
    init {
        Tracer.traceConstructor()
    }

    /**
     * The text doubles as the id, so two rows with the same text share an id.
     */
    override val id: String = text

    /**
     * The callback is left out: a new list brings new lambdas for the same rows.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        val other = otherComponent as? QuantityRow ?: return false
        return other.text == text && other.isSelected == isSelected
    }
}
