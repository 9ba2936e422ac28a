package app.api

import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.MarianaQueryParam
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The studios' schedule: the classes and what they can be filtered by.
 */
interface MarianaApi {

    /**
     * The choices the schedule can be filtered by in the region [regionId]. As a suspend Retrofit
     * call, this must run in a coroutine. An HTTP error status throws instead of returning a
     * value, so callers catch it or let the surrounding flow report it. The id is put into the
     * request path, so the region must be the one the classes are later asked for.
     */
    @GET("regions/{id}/schedule-filters")
    suspend fun scheduleFilterOptions(@Path("id") regionId: String): ScheduleFilterOptions

    /**
     * One page of the classes of the day [date], in start order, at [locations] or anywhere in
     * [region]; each filter, when given, keeps the classes that match one of its ids.
     */
    @GET("classes")
    suspend fun scheduledClasses(
        @Query("date") date: DateQueryParam,
        @Query("locations") locations: MarianaQueryParam<Location>?,
        @Query("region") region: String?,
        @Query("instructors") instructors: MarianaQueryParam<Instructor>?,
        @Query("class_types") classTypes: MarianaQueryParam<ClassType>?,
        @Query("rooms") rooms: MarianaQueryParam<ClassRoom>?,
        @Query("page") page: Int
    ): PaginatedScheduledClasses

    /** The class [classId], as the schedule lists it. */
    @GET("classes/{id}")
    suspend fun scheduledClass(@Path("id") classId: String): ScheduledClass

    /** The spots of the class's layout that are still open; none where the class has no layout. */
    @GET("classes/{id}/spots")
    suspend fun openSpots(@Path("id") classId: String): List<Spot>
}
