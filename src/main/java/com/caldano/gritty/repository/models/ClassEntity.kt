package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * The class itself within a scheduled class: its name, room, time, layout and where it takes
 * place. startDate and startTime are the local date and time as the server formats them.
 */
@Parcelize
data class ClassEntity(
    val id: String,
    val name: String,
    val classroomName: String?,
    val startDate: String?,
    val startTime: String?,
    val startDateTime: DateTime?,
    val geoCheckInStartDateTime: DateTime?,
    val geoCheckInEndDateTime: DateTime?,
    val layoutFormat: LayoutFormat,
    val locationLatitude: Double?,
    val locationLongitude: Double?,
    val isInLiveStreamWindow: Boolean
) : Parcelable
