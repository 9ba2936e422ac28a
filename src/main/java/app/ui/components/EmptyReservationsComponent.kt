/*
 * A data-less marker component for the empty-reservations card. Its id defaults to the class name.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.compnent_empty_reservations)
data class EmptyReservationsComponent(
    override val id: String = EmptyReservationsComponent::class.java.name
) : Component {
    init { Tracer.main.logInit() }

    /**
     * Every instance matches any other, since there are no fields to differ.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.main.logCall()
        return otherComponent is EmptyReservationsComponent
    }
}
