/*
 * Fills the studio details row from a Location. bind builds the address from its parts and drops
 * missing or blank pieces. Every optional field goes through showText, so an empty value collapses
 * its view.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.util.AddressFormatter
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a studio's name, its address on several lines, and its phone and email, each hidden when
 * the studio has none.
 */
class StudioDetailsViewHolder(view: View) : ComponentViewHolder<StudioDetailsComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val studioName by lazy { view.findViewById<TextView>(R.id.studio_name) }
    private val studioAddress by lazy { view.findViewById<TextView>(R.id.studio_address) }
    private val studioPhone by lazy { view.findViewById<TextView>(R.id.studio_phone) }
    private val studioEmail by lazy { view.findViewById<TextView>(R.id.studio_email) }

    override fun bind(previous: StudioDetailsComponent?, current: StudioDetailsComponent) {
        Tracer.traceMethod()
        val location = current.location
        studioName.text = location.name
        // e.g. "1 Main St", "Springfield, IL 62701"
        val cityLine = listOfNotNull(
            location.city,
            listOfNotNull(location.stateProvince, location.postalCode).joinToString(" ").ifBlank { null }
        ).joinToString(", ")
        // address1 and address2 may be null or blank and are dropped. cityLine is never null but
        // may be empty: no city, state or postal code gives "", which the filter removes.
        val lines = listOfNotNull(location.address1, location.address2, cityLine).filter { it.isNotBlank() }
        // If the formatted address is blank, showText hides the view.
        studioAddress.showText(AddressFormatter.toMultilineString(lines).trimEnd())
        studioPhone.showText(location.phoneNumber)
        studioEmail.showText(location.email)
    }

    /**
     * Hides the view for null, empty or whitespace-only values but still assigns the text, so a
     * recycled row never shows stale content.
     */
    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
