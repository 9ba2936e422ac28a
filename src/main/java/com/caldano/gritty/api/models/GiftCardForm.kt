/*
 * Request body for redeeming a gift card; it sends the code under the key in
 * GiftCardFormKeys.CODE.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GiftCardForm(@SerializedName(GiftCardFormKeys.CODE) val code: String) {
    init {
        Tracer.traceInit()
    }
}
