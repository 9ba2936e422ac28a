package app.ui.rows

import androidx.annotation.StyleRes
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * A filter option with a check box; a tap reports [id] as the selected row.
 */
@ComponentLayout(layoutId = R.layout.component_row_checkbox)
data class FilterRow(
    override val id: String,
    val text: String,
    val isChecked: Boolean,
    @StyleRes val textStyle: Int,
    val horizontalPadding: Int = 0
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Equal only when id, text, check state, style and padding all match, so toggling the check
     * counts as a different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? FilterRow) == this
    }
}
