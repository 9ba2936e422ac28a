package app.pricing

import com.caldano.gritty.repository.models.Product

/**
 * The product's price, or null when it has none.
 */
fun priceAmount(product: Product): Double? = product.price
