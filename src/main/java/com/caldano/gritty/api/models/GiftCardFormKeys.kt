/*
 * Shared JSON key for the gift card code, used by both the form and its error model.
 */
package com.caldano.gritty.api.models

import logging.Tracer

object GiftCardFormKeys {
    const val CODE = "redemption_code"

    init {
        Tracer.traceInit()
    }
}
