package app.ui.components

import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import app.util.formatCurrency
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * One cart line: quantity and name, its price with or without tax as the tenant shows prices, and
 * a remove link that hands the line to the cart. The divider below is left out after the last
 * line.
 */
class LineItemViewHolder(
    private val view: View,
    private val lineItemEventSender: MessageHandler<LineItem>,
    navigator: Navigator,
    eventAnalytics: EventAnalytics
) : ComponentViewHolder<LineItemComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val itemName by lazy { view.findViewById<TextView>(R.id.text_line_item_name) }
    private val itemPrice by lazy { view.findViewById<TextView>(R.id.text_line_item_price) }
    private val removeLink by lazy { view.findViewById<TextView>(R.id.text_line_item_remove) }
    private val divider by lazy { view.findViewById<View>(R.id.line_item_divider) }

    override fun bind(previous: LineItemComponent?, current: LineItemComponent) {
        Tracer.traceMethod()
        val lineItem = current.lineItem
        // The quantity and the name both go into one format string, quantity first.
        itemName.text = view.resources.getString(R.string.line_item_quantity_name, lineItem.quantity, lineItem.name)
        // The component's flag picks the price with tax or the price without it.
        val price = if (current.shouldDisplayPriceIncludeTax) lineItem.priceIncludingTax else lineItem.price
        // Formatted in the line's own currency code.
        itemPrice.text = formatCurrency(price, lineItem.currencyCode)
        // Only the last line hides its divider; every other line shows it, since rows are reused.
        divider.visibility = if (current.lastItem) View.GONE else View.VISIBLE
        // Replaced on every bind; the handler gets the line captured at that bind.
        removeLink.setOnClickListener {
            Tracer.click { "CLICK: remove line item ${lineItem.id}" }
            lineItemEventSender.handle(lineItem)
        }
    }
}
