package app.util

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

// Dates and times for the user, in the device's language.

/** A time of day as the server writes it ("18:30"), as in "6:30 PM". */
fun String.formatTime(): String = Dates.formatTime(this)

/** A date as the server writes it ("2024-06-05"), as in "Jun 5, 2024". */
fun String.formatDate(): String = Dates.formatDate(LocalDate.parse(this).toDateTimeAtStartOfDay())

/** This date in the given length, from "6/5/24" (SHORT) to "Wednesday, June 5, 2024" (FULL). */
internal fun DateTime.formatDate(length: FormatLength): String = when (length) {
    // Joda's style formatters use the default locale, so the text follows the device language; a
    // new FormatLength needs its own branch here.
    FormatLength.SHORT -> DateTimeFormat.shortDate()
    FormatLength.MEDIUM -> DateTimeFormat.mediumDate()
    FormatLength.LONG -> DateTimeFormat.longDate()
    FormatLength.FULL -> DateTimeFormat.fullDate()
}.print(this)
