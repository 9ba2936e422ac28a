package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Discount
import com.caldano.st8.R
import logging.Tracer

/**
 * A discount applied to an order; its code, or its name when it has none, is its id.
 */
@ComponentLayout(layoutId = R.layout.discount_item_component)
data class DiscountItemComponent(val discount: Discount) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The code is preferred, then the name; with neither the id is empty, and all such discounts
     * share that one id.
     */
    override val id: String = discount.code ?: discount.name.orEmpty()

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? DiscountItemComponent) == this
    }
}
