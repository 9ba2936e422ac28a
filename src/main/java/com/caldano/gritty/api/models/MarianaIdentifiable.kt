package com.caldano.gritty.api.models

/**
 * MarianaIdentifiable is an interface that identify objects with unique ids.
 */
interface MarianaIdentifiable {
    /**
     * Used as-is as the query parameter text, and joined with commas for lists.
     */
    val id: String
}
