package com.caldano.gritty.repository.models

/**
 * The texts of a class to share; an empty startTime leaves the time out of the message.
 */
data class ShareScheduledClass(
    val tenantName: String,
    val startDate: String,
    val startTime: String,
    val locationName: String,
    val clientUrl: String,
    val layoutFormat: LayoutFormat
)
