package app.reserve

import app.ui.components.ClickAction

/**
 * Builds a log line that marks the given click action as unexpected.
 */
private class UnexpectedComponentEventLambda(
  private val event: ClickAction,
) : () -> String {
  override fun invoke(): String {
    return "unexpected event=$event"
  }
}
