package app.util

/** Whether an error message is worth a Sentry event: blank messages carry nothing to report. */
fun isReportable(message: String): Boolean = message.isNotBlank()
