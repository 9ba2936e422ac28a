package com.caldano.gritty.api.models

/**
 * A location sent by id only, as the home location of a new account.
 */
data class TruncatedLocation(val id: String)
