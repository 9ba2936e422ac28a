/*
 * Builds optional query parameters depending on whether a date falls on today. forDate returns a
 * date parameter only for days other than today, and forDateTime returns a date-time parameter
 * only for today. The two results are therefore complementary for the same day.
 */
package app.util

import android.text.format.DateUtils
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DateTimeQueryParam
import java.util.Date
import logging.Tracer

class DateQueryFactory {
    companion object {
        fun forDate(someDate: Date): DateQueryParam? {
            Tracer.debug()

            return if (DateUtils.isToday(someDate.time)) {
                null
            } else {
                DateQueryParam(someDate)
            }
        }

        fun forDateTime(startDate: Date): DateTimeQueryParam? {
            Tracer.debug()

            return if (DateUtils.isToday(startDate.time)) {
                DateTimeQueryParam(startDate)
            } else {
                null
            }
        }
    }
}
