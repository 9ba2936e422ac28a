/*
 * Binds an address row by joining the component's lines with AddressFormatter.toMultilineString
 * into one TextView.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.util.AddressFormatter
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows an address line by line.
 */
class InternationalAddressViewHolder(view: View) : ComponentViewHolder<InternationalAddressComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val address by lazy { view.findViewById<TextView>(R.id.text_international_address) }

    override fun bind(previous: InternationalAddressComponent?, current: InternationalAddressComponent) {
        Tracer.traceMethod()
        // trimEnd drops any trailing whitespace, such as a final line break, so the text ends on
        // its last address line.
        address.text = AddressFormatter.toMultilineString(current.formattedAddress).trimEnd()
    }
}
