/*
 * Binds a RegionSelectComponent to a text row and sends a LocationRegionEvent on each tap. The
 * bound isSelected drives both the view's selected flag and the choice between selecting and
 * clearing. Both therefore follow the last list the picker built.
 */
package app.ui.components

import account.profile.dialog.LocationRegionEvent
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * A region row of the location picker. Tapping a collapsed region selects it, which expands its
 * locations; tapping the selected region clears the selection again.
 */
class RegionSelectViewHolder(
    view: View,
    private val eventSender: MessageHandler<LocationRegionEvent>
) : ComponentViewHolder<RegionSelectComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val regionName by lazy { view.findViewById<TextView>(R.id.text_region) }

    override fun bind(previous: RegionSelectComponent?, current: RegionSelectComponent) {
        Tracer.traceMethod()
        regionName.text = current.region.name
        regionName.isSelected = current.isSelected
        // The listener is replaced on each bind, so the captured component always matches what the
        // row shows.
        regionName.setOnClickListener { onRegionClicked(current) }
    }

    private fun onRegionClicked(component: RegionSelectComponent) {
        // ClearSelection carries no region: tapping the selected region clears the selection
        // rather than naming the region.
        val event = if (component.isSelected) {
            LocationRegionEvent.ClearSelection
        } else {
            LocationRegionEvent.RegionSelected(component.region)
        }
        Tracer.logClick { "CLICK: region ${component.region.name} - postEvent $event" }
        eventSender.handle(event)
    }
}
