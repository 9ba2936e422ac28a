package app.ui.components

import logging.Tracer

/**
 * Whether a class's live stream can be joined now ([Live], at [Live.url]) or only within
 * [Booking.bookingWindow] minutes before the class.
 */
sealed class LiveStreamWindow {
    /**
     * Runs for every instance of either subclass.
     */
    init {
        Tracer.traceConstructor()
    }

    data class Live(val url: String) : LiveStreamWindow()

    /**
     * A null bookingWindow means no number of minutes is known.
     */
    data class Booking(val bookingWindow: Int?) : LiveStreamWindow()
}
