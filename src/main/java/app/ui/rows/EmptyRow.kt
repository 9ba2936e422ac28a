package app.ui.rows

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * Centred text standing in for a section that has no options.
 */
@ComponentLayout(layoutId = R.layout.component_text_view_centered)
data class EmptyRow(val identifier: String, val text: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The id comes from the identifier alone; the text does not change it.
     */
    override val id: String = identifier

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? EmptyRow) == this
    }
}
