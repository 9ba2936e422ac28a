package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * The answer to a new account: a short-lived token that signs the new user in.
 */
data class CreateAccountResult(
    @SerializedName("ephemeral_token") val ephemeralToken: String
)
