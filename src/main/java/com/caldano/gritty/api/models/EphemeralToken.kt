/*
 * Gson model holding a single nullable token string read from the "token" key.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class EphemeralToken(@SerializedName("token") val token: String?) {
    init {
        Tracer.traceInit()
    }
}
