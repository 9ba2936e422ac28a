/*
 * The text payload of a Component: a free-form type string plus the text.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class Content(
    @SerializedName("type") val type: String,
    @SerializedName("text") val text: String
) {
    init {
        Tracer.logConstructor()
    }
}
