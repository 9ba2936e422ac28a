/*
 * Carries a product's VariantSelections as a list item under an id the caller gives. Data-class
 * equality, with the selections included, decides whether the diff sees unchanged content.
 */
package app.ui.components

import app.injection.VariantSelections
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The quantity chosen for a product, part of its variant selections.
 */
@ComponentLayout(R.layout.component_qty)
data class QuantityComponent(override val id: String, val variantSelections: VariantSelections) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? QuantityComponent) == this
    }
}
