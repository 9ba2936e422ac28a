/*
 * Represents a row of days for the component adapter, compared by its whole days value and keyed
 * by a date string built from the first day.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.st8.R
import logging.Tracer
import java.text.SimpleDateFormat
import java.util.Locale

@ComponentLayout(R.layout.view_day_list)
data class DayListComponent constructor(val days: DaysOfWeek) : Component {

    init {
        Tracer.traceConstructor()
    }

    /**
     * The day of month in this pattern is not zero-padded, so day 5 adds one digit and day 15 adds
     * two, using the default locale.
     */
    private val dateFormatter = SimpleDateFormat("yyyyMMd", Locale.getDefault())

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? DayListComponent)?.days == days
    }

    /**
     * This must stay declared below dateFormatter: Kotlin initializes properties in order, so
     * moving it up would format with a null formatter.
     */
    override val id: String = dateFormatter.format(days.day1.date)
}
