package app.ui.rows

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * A tappable row: [text] at the start, [linkText] and [icon] at the end, on [highlightColor]. The
 * text is also the row's id, which a tap reports as the selected row.
 */
@ComponentLayout(layoutId = R.layout.component_dual_text)
data class LinkRow(
    val text: String,
    val linkText: String,
    val icon: ImageSpec,
    val textSizeDp: Int,
    val highlightColor: ColorSpec
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The text is the id, so two link rows with the same text share an id, and a new text means a
     * new id.
     */
    override val id: String = text

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? LinkRow) == this
    }
}
