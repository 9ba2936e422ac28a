package text

import androidx.annotation.StyleRes
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer

/**
 * A text in [textStyle] and [color], with margins in dp above it and at both sides.
 */
@ComponentLayout(layoutId = R.layout.component_text)
data class TextItem(
    val itemId: String,
    val text: String,
    val marginTopDp: Int = 0,
    val horizontalMarginDp: Int = 0,
    val color: ColorSpec,
    @StyleRes val textStyle: Int
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Taken from itemId; both are part of the data-class equality.
     */
    override val id: String = itemId

    /**
     * Same only when every field is equal, so a change of text, margin, color or style makes a
     * different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? TextItem) == this
    }
}
