package com.caldano.gritty.api.models

/**
 * Errors of the advertising and check-in forms; both lists default to empty, so a missing key means
 * no errors.
 */
data class AdvertisingFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    val userId: List<String> = emptyList()
) : FormErrors
