package com.caldano.gritty.repository.models

/**
 * A region with the studios in it.
 */
data class RegionLocations(
    val region: Region,
    val locations: List<Location>
)
