package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Product
import com.caldano.st8.R
import logging.Tracer

/**
 * An add-on product card. [title] and [subtitle] head the buy-flow page the card opens, and
 * [widthType] says whether the card fills the screen or is one of a row of narrower cards.
 */
@ComponentLayout(layoutId = R.layout.component_addon)
data class AddonComponent(
    val product: Product,
    val widthType: WidthType,
    val title: String,
    val subtitle: String,
    val isSelected: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The id comes from the product, so two cards for the same product share an id even when their
     * width or title differ.
     */
    override val id: String = product.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Equality covers the constructor properties: product, width, title, subtitle and
        // selection. The id follows the product.
        return (otherComponent as? AddonComponent) == this
    }

    companion object {
        sealed class WidthType {
            object FullWidth : WidthType()

            /** Narrower than the screen; the position decides the margins towards the neighbours. */
            sealed class Truncated : WidthType() {
                object Leading : Truncated()
                object Middle : Truncated()
                object Trailing : Truncated()
            }
        }
    }
}
