/*
 * Coloured text row as data. TextViewHolder draws it with no margins, and equality compares the
 * id, text and both colours.
 */
package app.ui.rows

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * One line of text in [textColor] on [backgroundColor].
 */
@ComponentLayout(layoutId = R.layout.component_text)
data class TextRow(
    override val id: String,
    val text: String,
    val textColor: ColorSpec,
    val backgroundColor: ColorSpec
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // A non-TextRow casts to null, which never equals this, so the result is false.
        return (otherComponent as? TextRow) == this
    }
}
