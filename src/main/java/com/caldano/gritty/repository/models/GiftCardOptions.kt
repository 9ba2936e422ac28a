/*
 * Holds a gift card's recipient name, email and message under snake_case JSON keys for Gson, each
 * defaulting to an empty string.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GiftCardOptions(
    @SerializedName("recipient_name")
    val recipientName: String = "",
    @SerializedName("recipient_email")
    val recipientEmail: String = "",
    @SerializedName("message")
    val message: String = ""
) {
    init {
        Tracer.traceConstructor()
    }
}
