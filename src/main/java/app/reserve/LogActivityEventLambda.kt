package app.reserve

import app.ui.common.NamedBase

/**
 * Builds a log line that embeds the activity event's string form.
 */
private class LogActivityEventLambda(
  private val event: NamedBase,
) : () -> String {
  override fun invoke(): String {
    return "onEach: ActivityEvent=$event"
  }
}
