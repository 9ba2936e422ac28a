package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the schedule can be filtered by in a region.
 */
@Parcelize
data class ScheduleFilterOptions(
    val instructors: List<Instructor>,
    val classTypes: List<ClassType>,
    val classRooms: List<ClassRoom>
) : Parcelable
