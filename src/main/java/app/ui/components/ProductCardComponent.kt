/*
 * Wraps a product and the name of its section as a list item whose id is the product id.
 * Data-class equality, section name included, decides whether two cards count as the same content.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Product
import com.caldano.st8.R
import logging.Tracer

/**
 * A card for one product of the section named [sectionName].
 */
@ComponentLayout(R.layout.product_card)
data class ProductCardComponent(val product: Product, val sectionName: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id: String = product.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? ProductCardComponent) == this
    }
}
