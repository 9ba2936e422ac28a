/*
 * Describes one instructor row. The id is the instructor's id, and isSameComponent is data-class
 * equality, so any change to the instructor value makes the row count as different.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Instructor
import com.caldano.st8.R
import logging.Tracer

/**
 * An instructor's photo and name, leading to the instructor's bio.
 */
@ComponentLayout(layoutId = R.layout.component_instructor)
data class InstructorBioComponent(val instructor: Instructor) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id: String = instructor.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? InstructorBioComponent) == this
    }
}
