package com.caldano.gritty.api.models

/**
 * The customer's answer to one version of the tracking consent copy.
 */
data class TrackingConsentForm(
    val version: String,
    val required: Boolean,
    val optIn: Boolean
)
