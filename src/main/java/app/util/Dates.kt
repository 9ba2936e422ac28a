package app.util

import logging.Tracer
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Date and time texts for the user, in the device's time zone and language, and the date spans
 * that the app's prompts and schedule strip depend on.
 */
object Dates {

    init {
        Tracer.traceInit()
    }

    /**
     * Joda formatters are immutable and can be shared across threads, so one instance serves every
     * call.
     */
    private val timeFormat = DateTimeFormat.shortTime()

    private val dateFormat = DateTimeFormat.mediumDate()

    /** The time of day, as in "6:30 PM". */
    fun formatTime(dateTime: DateTime): String = timeFormat.print(dateTime)

    /** A time of day as the server writes it ("18:30" or "18:30:00"), as in "6:30 PM". */
    fun formatTime(time: String): String = timeFormat.print(LocalTime.parse(time))

    /**
     * Same as formatTime(String); throws when LocalTime.parse rejects the text.
     */
    fun format(time: String): String = formatTime(time)

    /** The date, as in "Jun 5, 2024". */
    fun formatDate(dateTime: DateTime): String = dateFormat.print(dateTime)

    /** Whole months from [start] to [end]. */
    fun monthsBetween(start: DateTime, end: DateTime): Int = Months.monthsBetween(start, end).months

    /** True when [smallerTime] (epoch milliseconds) lies less than a week ago. */
    fun isWithinLastWeek(smallerTime: Long): Boolean =
        System.currentTimeMillis() - smallerTime < TimeUnit.DAYS.toMillis(7)

    /** True when [smallerTime] (epoch milliseconds) lies less than a month ago. */
    fun isWithinLastMonth(smallerTime: Long): Boolean =
        DateTime(smallerTime).isAfter(DateTime.now().minusMonths(1))

    /**
     * How many days of [calendar]'s week remain from its day on, counting that day: 7 on the first
     * day of the week (as the calendar's locale starts it), 1 on the last.
     */
    fun dayOfWeekOffset(calendar: Calendar): Int =
        7 - (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
}
