package app.ui.rows

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The heading over a list of upcoming classes, with how many there are.
 */
@ComponentLayout(R.layout.component_upcoming_classes)
data class UpcomingClassesComponent(val count: Int) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The id is fixed, so a list holds at most one of these.
     */
    override val id: String = UpcomingClassesComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Compares only the count, since the id is fixed; a new count makes it a different
        // component.
        return (otherComponent as? UpcomingClassesComponent)?.count == count
    }
}
