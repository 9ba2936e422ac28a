package com.caldano.gritty.repository.models

/**
 * An order placed by the customer, such as add-ons bought for a reservation.
 */
data class Order(val id: String)
