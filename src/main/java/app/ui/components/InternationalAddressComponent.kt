package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * An address already laid out for its country, one entry per line.
 */
@ComponentLayout(layoutId = R.layout.component_international_address)
data class InternationalAddressComponent(override val id: String, val formattedAddress: List<String>) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // The lists are compared element by element and in order, so reordered lines count as a
        // change.
        return (otherComponent as? InternationalAddressComponent) == this
    }
}
