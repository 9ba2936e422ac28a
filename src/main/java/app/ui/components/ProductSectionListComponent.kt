package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.st8.R
import logging.Tracer

/**
 * One section of products, shown as its name over a row of product cards.
 */
@ComponentLayout(R.layout.product_section_list)
data class ProductSectionListComponent(val productSection: ProductSection) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The section id is the row id.
     */
    override val id: String = productSection.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Full equality, so any change to the ProductSection, as its equals sees it, rebinds the
        // row.
        return (otherComponent as? ProductSectionListComponent) == this
    }
}
