package app.reserve

/**
 * Supplies a fixed log message for a cancelled reservation event.
 */
private object ReservationCancelledLogLambda : () -> String {
  override fun invoke(): String {
    return "ReservationCancelled"
  }
}
