/*
 * Wraps a date and a selection flag, exposing its day of month and its uppercase abbreviated
 * weekday through default-locale formatters. Equality compares those texts, the flag and whether
 * the date falls before today's midnight.
 */
package com.caldano.gritty.repository.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import logging.Tracer

class DayWeek(
    val date: Date,
    val isSelected: Boolean
) {
    private val dayFormat = SimpleDateFormat("d", Locale.getDefault())
    private val weekdayFormat = SimpleDateFormat("EEE", Locale.getDefault())

    /**
     * Uses only day and weekDay; equals compares these plus isSelected and beforePresent, so equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        return day.hashCode() + weekDay.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        Tracer.mark()
        // Dates in different months with the same day number and weekday compare equal when both
        // flags match.
        return other is DayWeek && other.day == day && other.weekDay == weekDay && other.isSelected == isSelected && other.beforePresent == beforePresent
    }

    /**
     * Recomputed on every read against local midnight today, so a time earlier today does not
     * count as before.
     */
    val beforePresent: Boolean
        get() {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val presentDate = calendar.time
            Tracer.log { "beforePresent=${date.before(presentDate)}" }
            return date.before(presentDate)
        }

    val day: String
        get() = dayFormat.format(date)

    val weekDay: String
        get() = weekdayFormat.format(date).uppercase()

    override fun toString(): String {
        return "DayMonth[day: $day, weekDay: $weekDay]"
    }
}
