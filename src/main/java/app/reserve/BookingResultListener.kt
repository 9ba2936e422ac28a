/*
 * Callback through which a BookingResult is delivered to its implementer.
 */
package app.reserve

interface BookingResultListener {
    fun onBookingResult(result: BookingResult)
}
