/*
 * One country entry whose JSON keys map to its ISO 3166-1 two-letter code, printable name and
 * address format.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class CountryResponse(
    @SerializedName("iso_3166_1_a2") val countryInitials: String,
    @SerializedName("printable_name") val countryFullName: String,
    @SerializedName("address_format") val addressFormat: AddressFieldResponse
) {
    init {
        Tracer.logConstructor()
    }
}
