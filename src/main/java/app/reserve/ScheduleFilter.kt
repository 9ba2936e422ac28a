/*
 * Holds the chosen schedule filters as three lists, empty by default, and is Parcelable through
 * Parcelize.
 */
package app.reserve

import android.os.Parcelable
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import logging.Tracer

@Parcelize
data class ScheduleFilter(
    val instructors: List<Instructor> = emptyList(),
    val classTypes: List<ClassType> = emptyList(),
    val rooms: List<ClassRoom> = emptyList(),
) : Parcelable {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Excluded from the parcel and computed once on first read; e.g. 2 instructors, 1 class type
     * and 0 rooms give 3.
     */
    @IgnoredOnParcel
    val itemCount by lazy { instructors.size + classTypes.size + rooms.size }
}
