package com.caldano.gritty.repository.models

/**
 * One line of an order or cart: quantity of the named item, priced before and after tax.
 */
data class LineItem(
    val id: String,
    val name: String,
    val quantity: Int,
    val price: Double,
    val priceIncludingTax: Double,
    val currencyCode: String
)
