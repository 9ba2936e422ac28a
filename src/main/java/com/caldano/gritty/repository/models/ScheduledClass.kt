package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A class on the schedule with its type, instructors and studio.
 */
@Parcelize
data class ScheduledClass(
    val classEntity: ClassEntity,
    val classType: ClassType?,
    val instructors: List<Instructor>,
    val location: Location?
) : Parcelable
