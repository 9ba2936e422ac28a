package app.tenant

import app.api.MarianaApi
import app.reserve.LoadNextPageEvent
import app.reserve.LocationRegion
import app.reserve.ScheduleFilter
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.toQueryParam
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import logging.Tracer
import java.util.Date

/**
 * The schedule: classes by day, studio and filter, and what a region's classes can be filtered by.
 */
class ClassRepository(private val marianaApi: MarianaApi) {

    init {
        Tracer.traceInit()
    }

    fun getFilteredLocationsList(regionId: String): Flow<ApiState<ScheduleFilterOptions>> {
        Tracer.trace { regionId }
        return apiFlow { marianaApi.scheduleFilterOptions(regionId) }
    }

    /**
     * The page after [page]'s current one of the classes of the day [date], at the chosen studios or,
     * with none chosen, in the chosen region; Success or Error.
     */
    suspend fun getScheduledClasses(
        date: Date,
        locationRegion: LocationRegion,
        filter: ScheduleFilter,
        page: LoadNextPageEvent
    ): ApiState<PaginatedScheduledClasses> {
        Tracer.trace { "date=$date, page=$page" }
        val locations = locationRegion.locations.toList().toQueryParam()
        // The region id is sent only when locations is null, so the studio and region filters are
        // never sent together.
        return apiFlow {
            // The page asked for is one past the current one, e.g. current page 2 asks for page 3.
            marianaApi.scheduledClasses(
                DateQueryParam(date),
                locations,
                if (locations == null) locationRegion.regionId else null,
                filter.instructors.toQueryParam(),
                filter.classTypes.toQueryParam(),
                filter.rooms.toQueryParam(),
                page.currentPage() + 1
            )
        }.first { it is ApiState.Data }
    }

    /** The class [classId] and the open spots of its layout. */
    fun classDetails(classId: String): Flow<ApiState<Pair<ScheduledClass, List<Spot>>>> {
        Tracer.trace { classId }
        // The two calls run one after the other; if either throws, the flow ends in Error and no
        // partial pair is emitted.
        return apiFlow { marianaApi.scheduledClass(classId) to marianaApi.openSpots(classId) }
    }
}
