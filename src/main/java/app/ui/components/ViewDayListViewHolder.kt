/*
 * Binds a DayListComponent's seven days to seven fixed text views and turns a day tap into two
 * schedule actions. bind pairs views and days by position, so day1 goes to R.id.day_1 and so on.
 * onDayClicked logs and tracks the tap, sends the date selection and then the pager update, both
 * with the same date.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.reserve.DateSelectedViewModel
import app.reserve.ScheduleAction
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows one week of the schedule's date strip. A tap on a day selects that date through
 * dateEventRelay and moves the schedule pager to it through updatePageEventSender; days before
 * today cannot be tapped.
 */
class ViewDayListViewHolder(
    view: View,
    private val dateEventRelay: DateSelectedViewModel,
    private val updatePageEventSender: MessageHandler<ScheduleAction.UpdatePage>,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<DayListComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * The order must follow the day1 to day7 order in bind, since views and days are matched by
     * index.
     */
    private val dayViews: List<TextView> by lazy {
        listOf(R.id.day_1, R.id.day_2, R.id.day_3, R.id.day_4, R.id.day_5, R.id.day_6, R.id.day_7)
            .map { view.findViewById<TextView>(it) }
    }

    override fun bind(previous: DayListComponent?, current: DayListComponent) {
        Tracer.traceMethod()
        val days = with(current.days) { listOf(day1, day2, day3, day4, day5, day6, day7) }
        // zip stops at the shorter list; both lists have seven entries here, so every view is
        // filled.
        dayViews.zip(days).forEach { (dayView, day) ->
            dayView.text = "${day.weekDay}\n${day.day}"
            dayView.isSelected = day.isSelected
            // Days before today are disabled, and a disabled view performs no click, so their
            // listener never fires.
            dayView.isEnabled = !day.beforePresent
            dayView.setOnClickListener { onDayClicked(day) }
        }
    }

    private fun onDayClicked(day: DayWeek) {
        Tracer.logClick { "CLICK: day ${day.date}" }
        eventAnalytics.track(TapEvent.SCHEDULE_DATE_TAPPED)
        dateEventRelay.handle(ScheduleAction.DateSelected(day.date))
        updatePageEventSender.handle(ScheduleAction.UpdatePage(day.date))
    }
}
