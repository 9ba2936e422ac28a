/*
 * Gson model for one gamification component, with its app id, medium and tile carousel;
 * toGamification reads only the first tile.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class GamificationComponent (
	@SerializedName("app_id") val appId: String,
	@SerializedName("medium") val medium: String,
	@SerializedName("tiles_carousel") val tilesCarousel: List<TilesItem>
) {
	init {
		Tracer.traceInit()
	}
}
