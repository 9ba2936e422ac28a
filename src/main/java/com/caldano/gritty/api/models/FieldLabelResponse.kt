/*
 * Gson model that pairs a field key with its display label, read from the "field" and "label" JSON
 * keys.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class FieldLabelResponse constructor(
    @SerializedName("field") val field: String,
    @SerializedName("label") val label: String
) {
    init {
        Tracer.traceInit()
    }
}
