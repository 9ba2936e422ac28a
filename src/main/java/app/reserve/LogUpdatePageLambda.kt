package app.reserve

/**
 * Builds a log line that embeds the UpdatePage action's string form.
 */
private class LogUpdatePageLambda(
  private val action: ScheduleAction.UpdatePage,
) : () -> String {
  override fun invoke(): String {
    return "onEach: ScheduleAction.UpdatePage=$action"
  }
}
