package com.caldano.gritty.api.models

import org.joda.time.LocalDate
import java.util.Date

/**
 * A day as a query value: toString gives the date in the default time zone as yyyy-MM-dd.
 */
data class DateQueryParam(val date: Date) {
    /**
     * The default time zone sets the day, so the same instant can give different days on different
     * devices.
     */
    override fun toString(): String = LocalDate(date).toString()
}
