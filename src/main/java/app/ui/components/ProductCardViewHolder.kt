/*
 * Fills a product card from ProductCardComponent and routes taps into the buy flow. bind sets the
 * text, theme colour, description visibility and accessibility text each time. It then replaces
 * the click listener so that the listener captures the current product and section.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.injection.BuyFlowPage
import app.injection.PageInfo
import app.theme.ThemePersistence
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * A product card: the name in the tenant's primary colour over the description. A tap opens the
 * buy flow at the product's page.
 */
class ProductCardViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence
) : ComponentViewHolder<ProductCardComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val productName by lazy { view.findViewById<TextView>(R.id.product_card_name) }
    private val productDescription by lazy { view.findViewById<TextView>(R.id.product_card_description) }

    override fun bind(previous: ProductCardComponent?, current: ProductCardComponent) {
        Tracer.traceMethod()
        val product = current.product
        productName.text = product.name
        productName.setTextColor(themePersistence.primaryColor())
        productDescription.text = product.description
        // A null or blank description hides its line instead of leaving an empty gap.
        productDescription.visibility = if (product.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // A null description becomes empty text and trim drops the trailing space: name "Mat" with
        // no description reads "Mat".
        view.contentDescription = "${product.name} ${product.description ?: ""}".trim()
        view.setOnClickListener {
            Tracer.logClick { "CLICK: product ${product.id} - navigator.startBuyFlowAt(BuyFlowPage.ProductPage)" }
            // PageInfo pairs the product name with the card's section name; the last argument is
            // always false here.
            navigator.startBuyFlowAt(
                BuyFlowPage.ProductPage(PageInfo(product.name, current.sectionName), product, false)
            )
        }
    }
}
