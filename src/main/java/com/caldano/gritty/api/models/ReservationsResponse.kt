package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Reservation

/**
 * One page of the customer's reservations as the backend sends it.
 */
data class ReservationsResponse(
    val results: List<Reservation>,
    val meta: PaginationMeta
)
