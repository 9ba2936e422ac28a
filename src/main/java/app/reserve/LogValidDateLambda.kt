package app.reserve

import java.util.Date

/**
 * Builds a log line that embeds the given Date's string form.
 */
private class LogValidDateLambda(
  private val date: Date,
) : () -> String {
  override fun invoke(): String {
    return "validDate=$date"
  }
}
