package app.orders

import com.caldano.gritty.repository.models.Order

/**
 * How many add-on orders the list holds.
 */
val List<Order>.orderQuantity: Int
    get() = size
