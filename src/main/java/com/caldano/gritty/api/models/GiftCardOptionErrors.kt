/*
 * Per-field errors for gift card options: recipient name, recipient email and message. The lists
 * default to empty but are nullable. It does not implement FormErrors, so FormException cannot
 * carry it.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GiftCardOptionErrors(
    @SerializedName("recipient_name")
    val recipientNameErrors: List<String>? = emptyList(),
    @SerializedName("recipient_email")
    val recipientEmailErrors: List<String>? = emptyList(),
    @SerializedName("message")
    val messageErrors: List<String>? = emptyList()
) {
    init {
        Tracer.traceInit()
    }
}
