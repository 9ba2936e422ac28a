/*
 * Supplies a fixed log message for a cancelled-class tap event.
 */
package app.reserve

private object CancelledClassTappedLogLambda : () -> String {
  override fun invoke(): String {
    return "ClassComponentEvent.CancelledClassTapped"
  }
}
