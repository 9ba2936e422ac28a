package app.ui.common

import logging.Tracer

/**
 * isUpcomingReservation defaults to false for general messages.
 */
data class ActivityMessage(override val message: String, val isUpcomingReservation: Boolean = false) : NamedBase(message) {
    init {
        Tracer.trace()
    }

    /** Set once a screen has acted on this message, so a message seen again is not acted on twice. */
    var isHandled: Boolean = false
}
