package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.st8.R
import logging.Tracer

/**
 * A row of the class history: the class, the reservation's [status], and whether the row shows
 * the date and opens the reservation on a tap.
 */
@ComponentLayout(layoutId = R.layout.component_class_history)
data class ClassHistoryComponent(
    val scheduledClass: ScheduledClass,
    val status: String,
    val reservationId: String?,
    val showDate: Boolean,
    val isClickable: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Both ids go into the id, so two reservations of one class get separate rows; with no
     * reservation the text ends in "null".
     */
    override val id: String = "Class Id: ${scheduledClass.classEntity.id} Reservation Id: $reservationId"

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // All five constructor fields are compared, so a change of status or of either flag counts
        // as a different row.
        return (otherComponent as? ClassHistoryComponent) == this
    }
}
