/*
 * Redemption errors: general errors plus code errors. The code errors use the request's key
 * constant, so the two stay matched. Both lists default to empty.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GiftCardFormErrors(
    override val non_field_errors: List<String> = emptyList(),
    @SerializedName(GiftCardFormKeys.CODE) val codeErrors: List<String> = emptyList()
) : FormErrors {
    init {
        Tracer.traceInit()
    }
}
