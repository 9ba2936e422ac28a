/*
 * Binds a LocationSelectComponent into a selectable row. Each bind shows the location name and
 * checks the radio button from isSelected. It also sets a click on the surrounding frame that
 * sends LocationSelected with that location to the handler. The three views are found lazily on
 * first access and kept for later binds.
 */
package app.ui.components

import account.profile.dialog.LocationRegionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import logging.Tracer
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R

class LocationViewHolder(
    view: View,
    private val eventSender: MessageHandler<LocationRegionEvent>
) : ComponentViewHolder<LocationSelectComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    val locationName by lazy { view.findViewById<TextView>(R.id.text_location) }
    val locationView by lazy { view.findViewById<FrameLayout>(R.id.location_select_clickable) }
    val locationRadioButton by lazy { view.findViewById<RadioButton>(R.id.location_radio_button) }

    override fun bind(previousComponent: LocationSelectComponent?, component: LocationSelectComponent) {
        Tracer.traceMethod()

        locationName.text = component.location.name
        locationRadioButton.isChecked = component.isSelected
        // The listener captures this bind's component and replaces any earlier one, so a recycled
        // row reports its current location.
        locationView.setOnClickListener { onLocationClicked(component, it) }
    }

    private fun onLocationClicked(component: LocationSelectComponent, view: View) {
        Tracer.verbose { "CLICK: locationView - postEvent RegionDialogSelectionState.LocationSelected(${component.location})" }
        eventSender.handle(LocationRegionEvent.LocationSelected(component.location))
    }
}
