/*
 * Builds an ACTION_INSERT intent that opens a new calendar event, prefilled from a reservation's
 * title, description, start and end times in milliseconds, and location. The intent is only
 * returned, not started, and the top-level function exposes the extension to Java under a fixed
 * name.
 */
package app.ui.common

import android.content.Intent
import android.provider.CalendarContract
import com.caldano.gritty.repository.models.ReservationCalendarItem
import logging.Tracer

fun ReservationCalendarItem.buildCalendarInsertIntent(): Intent {
    Tracer.log { "launchCalendarIntentWithReservationItemCalendar(reservation -> $this)" }
    return Intent(Intent.ACTION_INSERT).apply {
        data = CalendarContract.Events.CONTENT_URI
        // The labelled receiver is needed because inside apply, a bare this means the Intent, not
        // the reservation.
        putExtra(CalendarContract.Events.TITLE, this@buildCalendarInsertIntent.title)
        putExtra(CalendarContract.Events.DESCRIPTION, this@buildCalendarInsertIntent.description)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, this@buildCalendarInsertIntent.startTimeMillis)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, this@buildCalendarInsertIntent.endTimeMillis)
        putExtra(CalendarContract.Events.EVENT_LOCATION, this@buildCalendarInsertIntent.location)
    }
}

/**
 * The calendar insert intent of [item].
 */
@JvmName("calendarInsertIntentOf")
fun buildCalendarInsertIntent(item: ReservationCalendarItem): Intent = item.buildCalendarInsertIntent()
