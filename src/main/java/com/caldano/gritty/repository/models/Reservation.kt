package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A booking of a scheduled class, for the customer (isBookedForMe) or a guest, made by the
 * customer (isBookedByMe) or by someone else. reservationType is the server's type, such as
 * "standard" or "standby"; liveStreamBookingWindow is in minutes.
 */
@Parcelize
data class Reservation(
    val id: String,
    val scheduledClass: ScheduledClass,
    val spot: Spot?,
    val status: String,
    val reservationType: String,
    val isBookedForMe: Boolean,
    val isBookedByMe: Boolean,
    val isWaitlistReservation: Boolean,
    val waitlistPosition: Int?,
    val isChangeSpotsEnabled: Boolean,
    val isUpcoming: Boolean,
    val areAddonsAvailable: Boolean,
    val liveStreamUrl: String?,
    val liveStreamBookingWindow: Int?
) : Parcelable
