package com.caldano.gritty.repository.models

/**
 * One line of an order or cart.
 */
data class LineItem(val id: String)
