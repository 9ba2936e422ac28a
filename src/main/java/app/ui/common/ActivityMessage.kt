package app.ui.common

import logging.Tracer

/**
 * isUpcomingReservation defaults to false for general messages.
 */
data class ActivityMessage(override val message: String, val isUpcomingReservation: Boolean = false) : NamedBase(message) {
    init {
        Tracer.trace()
    }
}
