/*
 * Gson-mapped country record: the SerializedName keys bind JSON fields to the two-letter ISO code,
 * printable name and address format.
 */
package com.caldano.gritty.repository.models

import com.google.gson.annotations.SerializedName
import com.caldano.gritty.api.models.AddressFieldResponse
import logging.Tracer

data class Country(
    @SerializedName("iso_3166_1_a2")
    val countryInitials: String,
    @SerializedName("printable_name")
    val countryFullName: String,
    @SerializedName("address_format")
    val addressFormat: AddressFieldResponse
) {

    init {
        Tracer.trace()
    }

}
