/*
 * Binds the strictly necessary cookies heading and turns title taps into SectionExpansionState
 * requests. The description's visibility follows the component's isExpanded. The click listener
 * computes the opposite state from that same bound value. The row changes only when the screen
 * sends back a new component.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * The strictly necessary cookies heading. A tap on the title asks to fold or unfold the section
 * through strictlyNecessaryExpandedEventSender; the screen rebuilds the row with the new state.
 */
class TrackingSettingsHeaderViewHolder(
    view: View,
    private val eventAnalytics: EventAnalytics,
    private val strictlyNecessaryExpandedEventSender: MessageHandler<SectionExpansionState>
) : ComponentViewHolder<TrackingSettingsHeaderComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.tracking_header_title) }
    private val description by lazy { view.findViewById<TextView>(R.id.tracking_header_description) }

    override fun bind(previous: TrackingSettingsHeaderComponent?, current: TrackingSettingsHeaderComponent) {
        Tracer.traceMethod()
        title.text = current.title
        description.text = current.description
        description.visibility = if (current.isExpanded) View.VISIBLE else View.GONE
        // The listener is replaced on each bind so that its captured isExpanded matches what is
        // shown.
        title.setOnClickListener {
            // Requests the opposite of the bound state: a row bound expanded sends COLLAPSED, one
            // bound collapsed sends EXPANDED.
            val state = if (current.isExpanded) SectionExpansionState.COLLAPSED else SectionExpansionState.EXPANDED
            Tracer.logClick { "CLICK: title - postEvent $state" }
            eventAnalytics.track(TapEvent.TRACKING_STRICTLY_NECESSARY_TAPPED)
            strictlyNecessaryExpandedEventSender.handle(state)
        }
    }
}
