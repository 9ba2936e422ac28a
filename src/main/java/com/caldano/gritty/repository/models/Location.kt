package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import kotlinx.parcelize.Parcelize

/**
 * A studio; its id selects it in query parameters. Geo check-in is gated by distance only when
 * gateGeoCheckInByDistance is set, with geoCheckInDistance in metres.
 */
@Parcelize
data class Location(
    override val id: String,
    val name: String,
    val regionId: String,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val stateProvince: String?,
    val postalCode: String?,
    val email: String?,
    val phoneNumber: String?,
    val description: String?,
    val isNewsletterSubscriptionPreChecked: Boolean?,
    val gateGeoCheckInByDistance: Boolean,
    val geoCheckInDistance: Long?
) : Parcelable, MarianaIdentifiable
