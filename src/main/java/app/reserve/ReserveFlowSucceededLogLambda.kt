package app.reserve

/**
 * Supplies a fixed log message for a successful reserve flow.
 */
private object ReserveFlowSucceededLogLambda : () -> String {
  override fun invoke(): String {
    return "ReserveFlowSucceeded"
  }
}
