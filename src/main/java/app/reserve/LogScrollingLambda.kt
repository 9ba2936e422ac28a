package app.reserve

/**
 * Builds a log line that shows the given isScrolling flag value.
 */
private class LogScrollingLambda(
  private val isScrolling: Boolean,
) : () -> String {
  override fun invoke(): String {
    return "onEach: isScrolling=$isScrolling"
  }
}
