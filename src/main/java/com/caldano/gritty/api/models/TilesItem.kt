package com.caldano.gritty.api.models

/**
 * One tile of a gamification carousel, made of components told apart by their content type.
 */
data class TilesItem(val components: List<Component>)
