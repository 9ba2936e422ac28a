/*
 * Binds a ProductDetailHeaderComponent into a header showing the product name, the formatted price
 * and, where one exists, the payment interval. Promotion products hide the price and interval and
 * show the promotion label instead. Other products show the price and hide the label.
 */
package app.ui.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import logging.Tracer
import app.pricing.priceAmount
import app.ui.adapter.ComponentViewHolder
import app.ui.common.paymentIntervalLabel
import app.ui.common.paymentIntervalLength
import app.util.formatCurrency
import com.caldano.gritty.repository.models.ProductType
import com.caldano.st8.R

class ProductViewHolder(private val view: View) : ComponentViewHolder<ProductDetailHeaderComponent>(view) {
    init {
        Tracer.traceConstructor()
    }

    private val productName by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    private val productPrice by lazy { view.findViewById<TextView>(R.id.text_product_price) }
    private val productPaymentInterval by lazy { view.findViewById<TextView>(R.id.text_product_price_unit) }

    private val productPromoPricing by lazy { view.findViewById<TextView>(R.id.label_promotion_price) }

    @SuppressLint("SetTextI18n")
    override fun bind(previousComponent: ProductDetailHeaderComponent?, component: ProductDetailHeaderComponent) {
        Tracer.traceMethod()

        productName.text = component.product.name
        val priceDetails = priceAmount(component.product)
        // If priceAmount yields null, the price text becomes empty. A missing currency code is
        // passed to formatCurrency as an empty string.
        productPrice.text = priceDetails?.formatCurrency(component.product.currencyCode.orEmpty()).orEmpty()

        // Each branch sets the visibility of all three views, so a recycled holder never keeps the
        // previous product's layout.
        if (component.product.productType == ProductType.PROMOTION) {
            productPaymentInterval.visibility = View.GONE
            productPrice.visibility = View.GONE
            productPromoPricing.visibility = View.VISIBLE
        } else {
            productPromoPricing.visibility = View.GONE
            productPrice.visibility = View.VISIBLE
            // A length above zero shows a slash plus interval_template, filled with the length and
            // the label paymentIntervalLabel returns for it. A length of zero or less hides the
            // interval view.
            if (paymentIntervalLength(component.product) > 0) {
                productPaymentInterval.visibility = View.VISIBLE
                productPaymentInterval.text =
                    "/" + view.resources.getString(
                        R.string.interval_template,
                        paymentIntervalLength(component.product),
                        paymentIntervalLabel(component.product, paymentIntervalLength(component.product))
                    )
            } else {
                productPaymentInterval.visibility = View.GONE
            }
        }
    }
}
