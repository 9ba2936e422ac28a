/*
 * Request body for gamification calls; userId is sent under "user_id" and defaults to null.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GamificationBody (
	@SerializedName("user_id") val userId: String? = null
) {
	init {
		Tracer.traceInit()
	}
}
