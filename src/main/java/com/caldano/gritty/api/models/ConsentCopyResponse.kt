/*
 * Carries the consent screen's four copy strings, each read by Gson from the same-named JSON key,
 * with construction traced.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class ConsentCopyResponse(
    @SerializedName("banner") val banner: String,
    @SerializedName("settings") val settings: String,
    @SerializedName("essential") val essential: String,
    @SerializedName("performance") val performance: String
) {
    init {
        Tracer.logConstructor()
    }
}
