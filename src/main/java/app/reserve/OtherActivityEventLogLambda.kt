package app.reserve

/**
 * Supplies a constant log message about some other activity event.
 */
private object OtherActivityEventLogLambda : () -> String {
  override fun invoke(): String {
    return "other ActivityEvent"
  }
}
