package com.caldano.gritty.repository.models

/**
 * A tenant-defined extra tab of the app, showing the page at url under title.
 */
data class MobileAppTab(
    val title: String,
    val url: String
)
