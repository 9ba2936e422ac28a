/*
 * Gson model that pairs a component's kind with its content, its action and optional badges,
 * tracing each construction.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class Component(
    @SerializedName("component") val component: ComponentType,
    @SerializedName("content") val content: Content,
    @SerializedName("action") val action: Action,
    @SerializedName("badges") val badges: Badges?,
) {
    init {
        Tracer.logConstructor()
    }
}
