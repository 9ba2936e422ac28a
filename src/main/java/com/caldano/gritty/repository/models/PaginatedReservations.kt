package com.caldano.gritty.repository.models

/**
 * One page of the customer's reservations, upcoming or past.
 */
data class PaginatedReservations(val classHistory: List<Reservation>)
