/*
 * Describes a product-section header row from product_sections_header. Its id is the section id,
 * but sameness compares section names, so two sections with equal names count as the same row.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.product_sections_header)
data class ProductSectionHeader(val productSection: ProductSection) : Component {

    init {
        Tracer.traceConstructor()
    }

    override val id: String = productSection.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return productSection.name == (otherComponent as? ProductSectionHeader)?.productSection?.name
    }
}
