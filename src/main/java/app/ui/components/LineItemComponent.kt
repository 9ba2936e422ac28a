/*
 * A row for one order line item, carrying whether prices include tax and whether the row is the
 * last one.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.LineItem
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.line_item_component)
data class LineItemComponent(
    val lineItem: LineItem,
    val shouldDisplayPriceIncludeTax: Boolean,
    val lastItem: Boolean
) : Component {
    /**
     * The id is declared in the body, so data-class equality ignores it. It comes from lineItem,
     * which equality does compare.
     */
    override val id = lineItem.id

    init { Tracer.main.logInit { "LineItemComponent: shouldDisplayPriceIncludeTax=$shouldDisplayPriceIncludeTax" } }

    /**
     * All three constructor values count, so flipping only lastItem or the tax flag yields a
     * different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.main.logCall()
        return (otherComponent as? LineItemComponent) == this
    }
}
