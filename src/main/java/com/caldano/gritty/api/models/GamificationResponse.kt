/*
 * Top-level gamification response that wraps the components under "data"; toGamification uses only
 * the first one.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GamificationResponse (
    @SerializedName("data") val data: List<GamificationComponent>
) {
    init {
        Tracer.traceInit()
    }
}
