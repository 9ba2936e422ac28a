package app.reserve

/**
 * Builds a log line that embeds the selected-date action's string form.
 */
private class LogDateSelectedLambda(
  private val date: ScheduleAction.DateSelected,
) : () -> String {
  override fun invoke(): String {
    return "onEach: ScheduleAction.DateSelected=$date"
  }
}
