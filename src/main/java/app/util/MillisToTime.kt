package app.util

import org.joda.time.DateTime

/** Epoch milliseconds written as a string, shown as the time of day ("6:30 PM"). */
fun String.millisToTime(): String = Dates.formatTime(DateTime(toLong()))
