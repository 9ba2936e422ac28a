package app.reserve

/**
 * Supplies a fixed log message for a class track-click event.
 */
private object TrackClickLogLambda : () -> String {
  override fun invoke(): String {
    return "ClassComponentEvent.TrackClick"
  }
}
