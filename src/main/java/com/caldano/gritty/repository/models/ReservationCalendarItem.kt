package com.caldano.gritty.repository.models

/**
 * A reservation as a calendar event; times are epoch milliseconds.
 */
data class ReservationCalendarItem(
    val title: String,
    val description: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val location: String
)
