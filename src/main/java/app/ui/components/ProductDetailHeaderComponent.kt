/*
 * A product detail header row whose change check compares only the product. It carries a fixed
 * sizeHint of 8.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Product
import com.caldano.st8.R

@ComponentLayout(R.layout.component_product_detail_header)
data class ProductDetailHeaderComponent(
    override val id: String,
    val product: Product

) : Component{
    init {
        Tracer.traceConstructor()
    }

    /**
     * Other component types give null here, which never equals the non-null product.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? ProductDetailHeaderComponent)?.product == product
    }

    companion object {
        const val sizeHint: Int = 8
    }
}
