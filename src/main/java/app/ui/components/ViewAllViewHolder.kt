package app.ui.components

import android.view.View
import android.widget.TextView
import app.reserve.FilterType
import app.reserve.ViewAllEventRelay
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

/**
 * A filter section heading with its selection count, e.g. "Instructors (2)". When the section
 * lists only part of the options, "View all" sends the filter type through viewAllEventRelay,
 * which opens the options screen of that filter.
 */
class ViewAllViewHolder(
    view: View,
    private val viewAllEventRelay: ViewAllEventRelay
) : ComponentViewHolder<FilterHeaderRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.filter_header_title) }
    private val viewAll by lazy { view.findViewById<TextView>(R.id.filter_header_view_all) }

    override fun bind(previous: FilterHeaderRow?, current: FilterHeaderRow) {
        Tracer.traceMethod()
        // Used as an expression with no else, this when must cover every FilterType, so a new
        // filter type needs its own heading string here.
        val name = title.resources.getString(
            when (current.filterType) {
                FilterType.INSTRUCTOR -> R.string.filter_header_instructors
                FilterType.CLASS_TYPE -> R.string.filter_header_class_types
                FilterType.ROOM -> R.string.filter_header_rooms
            }
        )
        // A count above 0 shows the name with the count, as in "Instructors (2)"; a count of 0
        // shows the bare name.
        title.text = if (current.selectionCount > 0) {
            title.resources.getString(R.string.filter_header_count, name, current.selectionCount)
        } else {
            name
        }
        viewAll.visibility = if (current.hasMore) View.VISIBLE else View.GONE
        // Set again on every bind, so a recycled view sends the filter type of the row it shows
        // now.
        viewAll.setOnClickListener {
            Tracer.logClick { "CLICK: viewAll - postEvent ${current.filterType}" }
            viewAllEventRelay.handle(current.filterType)
        }
    }
}
