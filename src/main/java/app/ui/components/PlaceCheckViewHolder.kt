/*
 * Binds a SelectableComponent to a check box and turns taps into LocationRegionEvent messages for
 * the location picker. bind copies the label and selected state, then installs a click listener
 * that captures the component as bound. onPlaceClicked chooses the event from the component's
 * subtype and its bound isSelected, not from the box's current state. So a tap always asks for the
 * opposite of what was last bound.
 */
package app.ui.components

import account.profile.dialog.LocationRegionEvent
import android.view.View
import android.widget.CheckBox
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * A check row for a whole region or for one location. A tap sends the opposite of the bound
 * state; the box shows the new state once the picker rebuilds its list.
 */
class PlaceCheckViewHolder(
    view: View,
    private val eventSender: MessageHandler<LocationRegionEvent>
) : ComponentViewHolder<SelectableComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val checkBox by lazy { view.findViewById<CheckBox>(R.id.place_check_box) }

    override fun bind(previous: SelectableComponent?, current: SelectableComponent) {
        Tracer.traceMethod()
        checkBox.text = current.label
        checkBox.isChecked = current.isSelected
        // The listener is replaced on every bind, so a recycled row never sends events for a
        // component it no longer shows.
        checkBox.setOnClickListener { onPlaceClicked(current) }
    }

    private fun onPlaceClicked(component: SelectableComponent) {
        Tracer.logClick { "CLICK: place ${component.label}, selected=${component.isSelected}" }
        // Only the two subtypes are matched; a tap on any other SelectableComponent sends nothing.
        when (component) {
            is RegionCheckComponent -> eventSender.handle(
                if (component.isSelected) {
                    // A row bound as selected asks to be deselected: a region bound with
                    // isSelected=true sends RegionCheckDeselected.
                    LocationRegionEvent.RegionCheckDeselected(component.region)
                } else {
                    LocationRegionEvent.RegionCheckSelected(component.region)
                }
            )
            is LocationCheckComponent -> eventSender.handle(
                if (component.isSelected) {
                    LocationRegionEvent.LocationDeselected(component.location)
                } else {
                    LocationRegionEvent.LocationSelected(component.location)
                }
            )
        }
    }
}
