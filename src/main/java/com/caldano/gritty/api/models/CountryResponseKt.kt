/*
 * Converts API country responses into repository Country values field by field, so code outside
 * the API layer works with Country.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Country
import logging.Tracer

fun CountryResponse.toCountry(): Country {
    Tracer.logFunction()
    return Country(this.countryInitials, this.countryFullName, this.addressFormat)
}

fun CountriesResponse.toCountries(): List<Country> {
    Tracer.logFunction()
    // Keeps list order and size; an empty results list gives an empty list, and pagination meta is
    // dropped.
    return this.countryResponseResult.map { countryResponse: CountryResponse ->
        Tracer.v {
            "map: countryResponse=$countryResponse"
        }
        Country(
            countryResponse.countryInitials,
            countryResponse.countryFullName,
            countryResponse.addressFormat
        )
    }
}
