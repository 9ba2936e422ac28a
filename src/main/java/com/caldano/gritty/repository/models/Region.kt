package com.caldano.gritty.repository.models

import com.caldano.gritty.api.models.MarianaIdentifiable

/**
 * A group of studios; its id selects it in query parameters.
 */
data class Region(
    override val id: String,
    val name: String
) : MarianaIdentifiable
