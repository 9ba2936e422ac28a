/*
 * One countries response: entries under "results" and paging data under "meta", which toCountries
 * turns into Country values.
 */
package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName
import logging.Tracer

data class CountriesResponse(
    @SerializedName("results") val countryResponseResult: List<CountryResponse>,
    @SerializedName("meta") val paginationMeta: PaginationMeta
) {
    init {
        Tracer.logConstructor()
    }
}
