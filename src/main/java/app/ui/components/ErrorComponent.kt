package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * An error message shown as a row of the list that failed to load.
 */
@ComponentLayout(layoutId = R.layout.component_text_view_centered)
data class ErrorComponent(override val id: String, val errorMessage: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // The same only when id and message both match, so a new message under the same id counts
        // as a change.
        return (otherComponent as? ErrorComponent) == this
    }
}
