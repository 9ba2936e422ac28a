package com.caldano.gritty.repository.models

/**
 * The tenant's colours (ARGB ints) and image URLs.
 */
data class Theme(
    val primaryColor: Int,
    val secondaryColor: Int,
    val primaryForegroundColor: Int,
    val secondaryForegroundColor: Int,
    val darkLogo: String?,
    val tabBarImage: String?,
    val lightMark: String?,
    val darkMark: String?
)
