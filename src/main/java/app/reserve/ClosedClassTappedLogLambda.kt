/*
 * Supplies a fixed log message for a closed-class tap event.
 */
package app.reserve

private object ClosedClassTappedLogLambda : () -> String {
  override fun invoke(): String {
    return "ClassComponentEvent.ClosedClassTapped"
  }
}
