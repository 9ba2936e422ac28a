package app.reserve

import app.ui.components.ClickAction

/**
 * Builds a log line that embeds the click action's string form.
 */
private class LogComponentEventLambda(
  private val event: ClickAction,
) : () -> String {
  override fun invoke(): String {
    return "onEach: event=$event"
  }
}
