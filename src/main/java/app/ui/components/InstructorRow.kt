package app.ui.components

import androidx.annotation.StyleRes
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Instructor
import com.caldano.st8.R
import logging.Tracer

/**
 * An instructor to pick in a filter list; its id is the instructor's, which a tap reports.
 */
@ComponentLayout(layoutId = R.layout.component_instructor_selection)
data class InstructorRow(
    val instructor: Instructor,
    val selected: Boolean,
    @StyleRes val nameStyle: Int,
    val isNameVisible: Boolean = true,
    val isEnabled: Boolean = true
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id: String = instructor.id

    /**
     * The same value as selected, under another name.
     */
    val isSelected: Boolean get() = selected

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Selection, name style, name visibility and enabled state all take part, so a change in
        // any of them makes the row differ.
        return (otherComponent as? InstructorRow) == this
    }
}
