package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

/** The schedule's empty state: a day with no classes at the chosen studios. */
@ComponentLayout(layoutId = R.layout.component_no_classes)
data class NoClassesComponent(override val id: String) : Component {

    /**
     * With id as the only field, two empty states with the same id are the same row.
     */
    override fun isSameComponent(otherComponent: Any): Boolean = (otherComponent as? NoClassesComponent)?.id == id
}
