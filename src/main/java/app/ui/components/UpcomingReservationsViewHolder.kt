/*
 * Binds the upcoming reservations heading: a count string from the component's count, plus a "View
 * all" link shown only past the home limit. The link's listener records the tap and then pushes
 * the full reservation list.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.reserve.ReserveDetailsView
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * The home screen's heading over the upcoming reservations, with their count. Home lists at most
 * two of them, so with more a "View all" link opens the full list.
 */
class UpcomingReservationsViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<UpcomingReservationsComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.upcoming_reservations_title) }
    private val viewAll by lazy { view.findViewById<TextView>(R.id.upcoming_reservations_view_all) }

    override fun bind(previous: UpcomingReservationsComponent?, current: UpcomingReservationsComponent) {
        Tracer.traceMethod()
        title.text = title.resources.getString(R.string.upcoming_reservations_count, current.count)
        // The test is strictly greater: with 2 reservations all fit on home and the link hides;
        // with 3 it shows.
        viewAll.visibility = if (current.count > HOME_RESERVATIONS_SHOWN) View.VISIBLE else View.GONE
        // The listener is set even when the link is GONE, but a GONE view receives no taps.
        viewAll.setOnClickListener {
            Tracer.logClick { "CLICK: viewAll - navigator.push(ReserveDetailsView())" }
            eventAnalytics.track(TapEvent.HOME_VIEW_ALL_RESERVATIONS_TAPPED)
            navigator.push(ReserveDetailsView())
        }
    }

    private companion object {
        /**
         * Should equal how many reservations home lists, or the link appears or hides at the wrong
         * count.
         */
        const val HOME_RESERVATIONS_SHOWN = 2
    }
}
