/*
 * Describes one class row inflated from component_class, built from a ScheduledClass plus optional
 * reservation details. The secondary constructor leaves showSpots and showDate false. It marks the
 * row upcoming only when the activity is upcoming and not past.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.component_class)
data class ClassComponent(
    val scheduledClass: ScheduledClass,
    val showSpots: Boolean = false,
    val showDate: Boolean = false,
    val reservationId: String? = null,
    val spotName: String? = null,
    val reservationStatus: String? = null,
    val reservationType: String? = null,
    val isMyConfirmedReservation: Boolean? = null,
    val isUpcomingReservation: Boolean = false
) : Component {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Joins the class entity id with the reservation id, so one class yields a distinct row per
     * reservation. Without a reservation, the template prints the text null.
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Uses full data-class equality, so any changed field, such as the reservation status,
        // makes the rows differ. Any other type casts to null and compares false.
        return (otherComponent as? ClassComponent) == this
    }

    /**
     * A row for one of the user's reservations; isBookedForMe marks a confirmed reservation of
     * the user's own.
     */
    constructor(
        scheduledClass: ScheduledClass,
        isPastReservation: Boolean,
        isUpcomingActivity: Boolean,
        reservationId: String?,
        spotName: String?,
        reservationStatus: String?,
        reservationType: String?,
        isBookedForMe: Boolean
    ) : this(
        scheduledClass,
        reservationId = reservationId,
        spotName = spotName,
        reservationStatus = reservationStatus,
        reservationType = reservationType,
        isMyConfirmedReservation = isBookedForMe,
        isUpcomingReservation = isUpcomingActivity && !isPastReservation
    )
}
