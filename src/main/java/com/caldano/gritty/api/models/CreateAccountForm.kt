/*
 * Request body for account creation, sent with snake_case keys; names, email and password are
 * required, and the contact and profile fields are optional.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

/**
 * The three consent booleans have no defaults, so each caller must state its marketing, SMS and
 * waiver choices; the opt-in copy strings default to null.
 */
data class CreateAccountForm(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("pronouns") val pronouns: String? = null,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("home_location") val homeLocation: TruncatedLocation? = null,
    @SerializedName("is_marketing_allowed") val marketingEnabled: Boolean,
    @SerializedName("is_opted_in_to_sms") val smsEnabled: Boolean,
    @SerializedName("is_waiver_signed") val waiverEnabled: Boolean,
    @SerializedName("email_opt_in_copy") val emailOptInCopy: String? = null,
    @SerializedName("sms_opt_in_copy") val smsOptInCopy: String? = null
) {
    init {
        Tracer.logConstructor()
    }
}
