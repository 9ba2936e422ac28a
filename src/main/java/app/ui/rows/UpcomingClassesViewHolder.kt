/*
 * Binds the heading of the upcoming-classes list. The title is a string resource formatted with
 * the count. Tapping the link first records an analytics tap event and then asks the navigator to
 * open ScheduleActivity.
 */
package app.ui.rows

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.st8.R
import logging.Tracer

/**
 * The heading over the upcoming classes with their count, and a link that opens the schedule to
 * book another class.
 */
class UpcomingClassesViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<UpcomingClassesComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.upcoming_classes_title) }
    private val bookLink by lazy { view.findViewById<TextView>(R.id.upcoming_classes_link) }

    override fun bind(previous: UpcomingClassesComponent?, current: UpcomingClassesComponent) {
        Tracer.traceMethod()
        // The count fills the format argument of upcoming_classes_count, so the wording and plural
        // form come from resources.
        title.text = title.resources.getString(R.string.upcoming_classes_count, current.count)
        // Each bind sets the listener again; the listener reads nothing from the component.
        bookLink.setOnClickListener {
            Tracer.logClick { "CLICK: bookLink - navigator.navigateTo(ScheduleActivity)" }
            eventAnalytics.track(TapEvent.UPCOMING_CLASSES_BOOK_TAPPED)
            navigator.navigateTo(ScheduleActivity::class.java)
        }
    }
}
