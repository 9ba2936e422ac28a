package com.caldano.gritty.repository.models

import org.joda.time.DateTime

/**
 * A way to pay, such as a pass or membership; errorMessage is set when it cannot be used.
 */
data class PaymentOption(
    val id: String,
    val name: String?,
    val description: String?,
    val descriptionStatus: String?,
    val descriptionDate: DateTime?,
    val errorMessage: String?
)
