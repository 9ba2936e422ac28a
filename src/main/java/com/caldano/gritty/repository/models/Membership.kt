package com.caldano.gritty.repository.models

/**
 * A membership of the customer; isActive is null when the server does not say.
 */
data class Membership(
    val id: String,
    val isActive: Boolean?
)
