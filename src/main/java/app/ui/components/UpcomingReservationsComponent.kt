/*
 * A component carrying the count of upcoming reservations, with a fixed id equal to the class
 * name.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.component_upcoming_reservations)
data class UpcomingReservationsComponent(
    val count: Int
) : Component {
    init { Tracer.main.logInit() }

    override val id: String = UpcomingReservationsComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.main.logCall()
        // A different type casts to null, and null never equals an Int. So a count of 3 matches
        // only another component with count 3.
        return (otherComponent as? UpcomingReservationsComponent)?.count == count
    }
}
