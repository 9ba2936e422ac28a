package app.util

import com.caldano.gritty.repository.models.Product

/**
 * Formats a product's price in its own currency; empty when it has no price or currency.
 */
object PriceFormatter {
    fun format(product: Product, fractionDigits: Int = 2): String {
        val price = product.price ?: return ""
        val currencyCode = product.currencyCode ?: return ""
        return formatCurrency(price, currencyCode, fractionDigits)
    }
}
