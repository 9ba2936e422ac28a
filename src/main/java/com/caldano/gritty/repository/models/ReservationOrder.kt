package com.caldano.gritty.repository.models

/**
 * Sort orders for reservation lists; the name is sent as the query value.
 */
enum class ReservationOrder {
    /**
     * Renaming a constant changes the value the server receives.
     */
    START_DATE_TIME_DESC, CLASS_START_TIME_ASC, CLASS_START_TIME_DESC
}
