package app.reserve

/** The screen that a booking links back to; it receives the booking's results. */
interface ReserveLink : BookingResultListener
