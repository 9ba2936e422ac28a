package com.caldano.gritty.api.models

import org.joda.time.DateTime
import java.util.Date

/**
 * An instant as a query value: toString gives ISO-8601 with the zone offset, for example
 * 2026-12-14T07:00:00.000-05:00.
 */
data class DateTimeQueryParam(val date: Date) {
    /**
     * The offset comes from the default time zone.
     */
    override fun toString(): String = DateTime(date).toString()
}
