/*
 * A row with a class description. Content counts as unchanged only when the other row is also a
 * ClassDescriptionComponent with an equal id and text.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The description text of a class.
 */
@ComponentLayout(layoutId = R.layout.component_class_description)
data class ClassDescriptionComponent(override val id: String, val text: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? ClassDescriptionComponent) == this
    }
}
