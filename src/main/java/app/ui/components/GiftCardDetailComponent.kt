package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The gift card recipient form; what is typed lives in the shared gift card options, not here.
 */
@ComponentLayout(layoutId = R.layout.component_gift_card_detail)
data class GiftCardDetailComponent(override val id: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // With only an id to compare, two of these with the same id are always the same, so typing
        // never makes this row differ.
        return (otherComponent as? GiftCardDetailComponent) == this
    }
}
