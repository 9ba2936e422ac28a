package com.caldano.gritty.api.models

import com.google.gson.annotations.SerializedName

/**
 * How a reservation is made when no spot is chosen; the JSON values match Reservation.reservationType.
 */
enum class ReservationType {
    /**
     * Gson writes and reads these lowercase values, not the constant names.
     */
    @SerializedName("standard") STANDARD,
    @SerializedName("standby") STANDBY,
    @SerializedName("waitlist") WAITLIST
}
