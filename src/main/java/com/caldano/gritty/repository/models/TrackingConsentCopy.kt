package com.caldano.gritty.repository.models

/**
 * The tracking consent texts of one consent version.
 */
data class TrackingConsentCopy(
    val version: String,
    val banner: String
)
