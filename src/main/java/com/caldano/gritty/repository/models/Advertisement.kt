package com.caldano.gritty.repository.models

/**
 * An advertisement on the home screen; a tap opens redirectUrl.
 */
data class Advertisement(val redirectUrl: String)
