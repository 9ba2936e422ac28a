/*
 * Turns reservation and order data into display strings and lists of Component rows for a
 * reservation screen, reading strings and colours from the supplied Resources. reservationTitle
 * picks a heading from who the booking is for and its waitlist state. buildAddOnComponents and
 * suggestedAddOnComponents each return an ordered block of rows to append to a component list, or
 * an empty list when there is nothing to show. addOnsLabel and addOnsTitle supply the text for the
 * add-ons link row.
 */
package app.ui.common

import android.content.res.Resources
import logging.Tracer
import app.orders.orderQuantity
import app.ui.adapter.Component
import app.ui.components.AddOnProductComponent
import app.ui.components.AddonsSectionComponent
import app.ui.rows.ColorSpec
import app.ui.rows.ImageSpec
import app.ui.rows.LinkRow
import app.ui.rows.TextRow
import app.ui.spacing.DividerRow
import app.ui.spacing.SpacerRow
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.st8.R

class ReservationComponentBuilder(private val resources: Resources) {

    fun reservationTitle(reservation: Reservation): String {
        Tracer.traceCall()
        // The reserveTitle word is only used by the non-waitlist branches; both waitlist branches
        // ignore it.
        val isForSelf = reservation.isBookedForMe
        val reserveTitle = if (isForSelf) {
            resources.getString(R.string.youre)
        } else {
            resources.getString(R.string.guest)
        }
        return if (isForSelf) {
            if (reservation.isWaitlistReservation) {
                // A known waitlist position is formatted into the message; a null position falls
                // back to the message without a number.
                reservation.waitlistPosition?.let {
                    resources.getString(
                        R.string.wait_list_position_msg, it
                    )
                } ?: resources.getString(R.string.wait_list_msg)
            } else {
                resources.getString(R.string.reserve_confirmation_title, reserveTitle)
            }
        } else {
            if (reservation.isWaitlistReservation) {
                reservation.waitlistPosition?.let {
                    resources.getString(
                        R.string.guest_wait_list_position_msg, it
                    )
                } ?: resources.getString(R.string.guest_wait_list_msg)
            } else {
                resources.getString(R.string.reserve_confirmation_title, reserveTitle)
            }
        }
    }

    /**
     * Null orders give no rows at all, while an empty list still yields the spacer, divider and
     * link row, so the link can offer to buy an add-on.
     */
    fun buildAddOnComponents(orders: List<Order>?): List<Component> {
        Tracer.traceCall()
        return orders?.let {
            listOf(
                SpacerRow(
                    id = "Add Ons Spacer Id",
                    heightInDp = DEFAULT_SPACING * 2,
                    color = ColorSpec.Resource(R.color.space_gray)
                ),
                DividerRow(
                    id = "Add Ons Divider Id",
                    leftIndentationDp = 16,
                    rightIndentationDp = 16,
                    color = ColorSpec.Resource(R.color.divider_gray)
                ),
                LinkRow(
                    text = addOnsTitle(orders),
                    linkText = addOnsLabel(orders),
                    icon = ImageSpec(R.drawable.ic_chevron),
                    textSizeDp = 12,
                    highlightColor = ColorSpec.Resource(R.color.space_gray)
                )
            ) + if (it.isNotEmpty()) {
                // The subtitle and its bottom spacer are appended only when at least one order
                // exists.
                listOf(
                    TextRow(
                        id = "View Add Ons Subtitle Id",
                        text = resources.getString(R.string.view_order_details),
                        textColor = ColorSpec.Resource(R.color.secondary_gray),
                        backgroundColor = ColorSpec.Resource(R.color.space_gray)
                    ),
                    SpacerRow(
                        id = "View Add Ons Subtitle Bottom Margin",
                        heightInDp = DEFAULT_SPACING * 2,
                        color = ColorSpec.Resource(R.color.space_gray)
                    )
                )
            } else {
                emptyList()
            }
        } ?: emptyList()
    }

    fun suggestedAddOnComponents(
        reservation: Reservation,
        suggestedProductSections: List<ProductSection>?
    ): List<Component> {
        Tracer.traceCall()
        // Without a scheduled class location or its id no product rows can be built, so the whole
        // section is skipped.
        val productLocation = reservation.scheduledClass.location ?: return emptyList()
        val locationId = productLocation.id ?: return emptyList()
        // Products from all sections are concatenated in section order and only the first three
        // are kept, e.g. sections of 2 and 4 products give both from the first plus 1 from the
        // second.
        val suggestedProducts = suggestedProductSections?.map {
            Tracer.verbose { "map: ProductSection=$it" }
            it.products
        }?.flatten()?.take(3)
        val children = suggestedProducts?.mapIndexed { i, product ->
            val position = when {
                // The first matching check wins, so a single product is styled First, two give
                // First and Last, and three give First, Middle, Last.
                i == 0 -> AddOnProductComponent.Style.Grouped.Position.First
                i == suggestedProducts.lastIndex -> AddOnProductComponent.Style.Grouped.Position.Last
                else -> AddOnProductComponent.Style.Grouped.Position.Middle
            }
            AddOnProductComponent(
                product = product,
                position = position,
                locationId = locationId,
                reservationId = reservation.id,
                isEnabled = true
            )
        } ?: emptyList()
        // An empty or null suggestion list returns nothing rather than a spacer above an empty
        // section.
        if (children.isEmpty()) return emptyList()
        return listOf(
            SpacerRow(
                id = "Suggested Add-Ons top spacer",
                heightInDp = 6,
                color = ColorSpec.Resource(R.color.space_gray)
            ),
            AddonsSectionComponent(
                id = "Suggested Addons Section",
                children = children
            )
        ).also {
            Tracer.verbose { "components=$it" }
        }
    }

    fun addOnsLabel(addOns: List<Order>): String {
        Tracer.traceCall()
        // The order quantity is formatted into the count label; an empty list switches to the buy
        // prompt.
        return addOns.takeIf { it.isNotEmpty() }?.let {
            resources.getString(R.string.addons_with_count, it.orderQuantity)
        } ?: run {
            resources.getString(R.string.buy_an_addon)
        }
    }

    fun addOnsTitle(addOns: List<Order>): String {
        Tracer.traceCall()
        // Returns a fixed text chosen only by whether the list is empty.
        return addOns.takeIf { it.isNotEmpty() }?.let {
            "With Prior Add Ons Title"
        } ?: run {
            "NO Prior Add Ons Title"
        }
    }

    companion object {
        /**
         * Base spacing in dp; the add-on spacers use twice this value, 16 dp.
         */
        private const val DEFAULT_SPACING = 8
    }

    init {
        Tracer.traceInit()
    }
}
