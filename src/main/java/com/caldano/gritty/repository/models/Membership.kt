package com.caldano.gritty.repository.models

import org.joda.time.DateTime

/**
 * A membership of the customer; isActive is null when the server does not say, endDate is null
 * for a membership that runs until cancelled.
 */
data class Membership(
    val id: String,
    val isActive: Boolean?,
    val name: String,
    val endDate: DateTime?
)
