package com.caldano.gritty.repository.models

/**
 * An advertisement on the home screen: the picture at imageUrl; a tap opens redirectUrl.
 */
data class Advertisement(val redirectUrl: String, val imageUrl: String?)
