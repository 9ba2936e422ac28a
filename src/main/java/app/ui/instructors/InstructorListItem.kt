package app.ui.instructors

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer

/**
 * An instructor's name in a list of labels, with text and check mark sizes in dp and the colours
 * it takes when selected.
 */
@ComponentLayout(layoutId = R.layout.component_row_label)
data class InstructorListItem(
    override val id: String,
    val instructorName: String,
    val nameTextSize: Int,
    val checkMarkSize: Int,
    val selectedBackgroundColor: ColorSpec,
    val selectedTextColor: ColorSpec
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Equal only when every field matches, so a change of name, size or colour counts as a
     * different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? InstructorListItem) == this
    }
}
