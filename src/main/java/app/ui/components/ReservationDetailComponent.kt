package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Reservation
import com.caldano.st8.R
import logging.Tracer

/**
 * The actions of a reservation's details: cancel, book a guest, and its add-ons ([addOnsCount]
 * of them, [isAddOnsPurchased] once any were bought).
 */
@ComponentLayout(R.layout.component_reservation_detail)
data class ReservationDetailComponent(
    override val id: String,
    val reservation: Reservation,
    val isAddOnsPurchased: Boolean,
    val addOnsCount: Int,
    val isNonCancellable: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Full equality over the reservation, the add-on count and the flags, so a purchase or a
        // count change rebinds the row.
        return (otherComponent as? ReservationDetailComponent) == this
    }
}
