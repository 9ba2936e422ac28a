/*
 * Binds the performance cookies heading and turns user input into two event streams. The
 * description's visibility follows isExpanded. The switch shows isEnabled and reports changes as
 * SELECTED or UNSELECTED, while a title tap reports the opposite of the bound expansion state. The
 * holder keeps no state of its own, so the description changes only when a new component is bound.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * The performance cookies heading: the switch turns performance tracking on or off through
 * performanceTrackingEventSender, and a tap on the title folds or unfolds the section through
 * performanceExpandedEventSender.
 */
class PerformanceSettingsHeaderViewHolder(
    view: View,
    private val eventAnalytics: EventAnalytics,
    private val performanceTrackingEventSender: MessageHandler<PerformanceTrackingEvent>,
    private val performanceExpandedEventSender: MessageHandler<PerformanceExpandedEvent>,
) : ComponentViewHolder<PerformanceSettingsHeaderComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.performance_header_title) }
    private val trackingSwitch by lazy { view.findViewById<SwitchCompat>(R.id.performance_header_switch) }
    private val description by lazy { view.findViewById<TextView>(R.id.performance_header_description) }

    override fun bind(previous: PerformanceSettingsHeaderComponent?, current: PerformanceSettingsHeaderComponent) {
        Tracer.traceMethod()
        title.text = current.title
        description.text = current.description
        // GONE rather than INVISIBLE, so a collapsed section takes no space.
        description.visibility = if (current.isExpanded) View.VISIBLE else View.GONE
        // The listener is detached while the bound state is set, so binding sends no event.
        trackingSwitch.setOnCheckedChangeListener(null)
        trackingSwitch.isChecked = current.isEnabled
        trackingSwitch.setOnCheckedChangeListener { _, isChecked ->
            val event = if (isChecked) PerformanceTrackingEvent.SELECTED else PerformanceTrackingEvent.UNSELECTED
            Tracer.logClick { "CHECK: trackingSwitch - postEvent $event" }
            eventAnalytics.track(TapEvent.TRACKING_PERFORMANCE_TOGGLED)
            performanceTrackingEventSender.handle(event)
        }
        title.setOnClickListener {
            // The event comes from the bound isExpanded, not from the view. A second tap before a
            // new component is bound therefore sends the same event again, for example EXPANDED
            // twice.
            val event = if (current.isExpanded) PerformanceExpandedEvent.COLLAPSED else PerformanceExpandedEvent.EXPANDED
            Tracer.logClick { "CLICK: title - postEvent $event" }
            eventAnalytics.track(TapEvent.TRACKING_PERFORMANCE_TAPPED)
            performanceExpandedEventSender.handle(event)
        }
    }
}
