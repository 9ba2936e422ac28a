package com.caldano.gritty.repository.models

/**
 * A group of studios.
 */
data class Region(
    val id: String,
    val name: String
)
