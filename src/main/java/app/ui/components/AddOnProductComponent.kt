package app.ui.components

import com.caldano.gritty.repository.models.Product
import logging.Tracer

/**
 * A suggested add-on product for a reservation; [position] places it in its group of cards.
 */
data class AddOnProductComponent(
    val product: Product,
    val position: Style.Grouped.Position,
    val locationId: String,
    val reservationId: String,
    val isEnabled: Boolean
) {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Grouped is the only kind of Style, and Position is the only thing it holds.
     */
    sealed class Style {
        sealed class Grouped : Style() {
            enum class Position { First, Middle, Last }
        }
    }

    /**
     * The card that shows this product: the first and last of a group lead and trail the row.
     */
    fun toAddonComponent(): AddonComponent = AddonComponent(
        product = product,
        widthType = when (position) {
            // First, Middle and Last map one to one onto Leading, Middle and Trailing. A card
            // built here always starts unselected.
            Style.Grouped.Position.First -> AddonComponent.Companion.WidthType.Truncated.Leading
            Style.Grouped.Position.Middle -> AddonComponent.Companion.WidthType.Truncated.Middle
            Style.Grouped.Position.Last -> AddonComponent.Companion.WidthType.Truncated.Trailing
        },
        title = product.name,
        subtitle = product.description.orEmpty(),
        isSelected = false
    )
}
