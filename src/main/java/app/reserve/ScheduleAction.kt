/*
 * Defines the closed set of schedule actions, so a when over ScheduleAction can be exhaustive.
 * Data subclasses carry dates, locations, regions or filter values; objects carry nothing. Some
 * subclasses call Tracer in their own init and others do not.
 */
package app.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import logging.Tracer
import java.util.Date

/**
 * This base init runs for every subclass, so each construction calls Tracer at least once, and
 * subclasses with their own init call it twice.
 */
sealed class ScheduleAction {
    init {
        Tracer.traceConstructor()
    }

    data class Init(val date: Date) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class ShowFilter(val filterOptions: ScheduleFilterOptions, val filter: ScheduleFilter) :
        ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class UpdateHomeLocation(val location: Location) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class RegionSelected(val region: Region) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class LocationSelected(val locations: Set<Location>) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }

        /**
         * A single location is wrapped in a one-element set.
         */
        constructor(location: Location) : this(setOf(location))

        /**
         * Computed on each read: the region id comes from the first location in set iteration
         * order and is null for an empty set; the middle argument is always null.
         */
        val location: LocationRegion
            get() = LocationRegion(locations, null, locations.firstOrNull()?.regionId)
    }

    data class UpdatePage(val date: Date?) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class DateSelected(val date: Date) : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }

        /**
         * Also computed on each read; CombinedScheduleState's secondary constructor turns it back
         * into a DateSelected.
         */
        val dateSelected: DateSelectedAction.SelectDate
            get() = DateSelectedAction.SelectDate(date)
    }

    object Refresh : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    object Reset : ScheduleAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    /**
     * Several locations chosen together for the schedule.
     */
    data class LocationsSelected(val locations: Set<Location>) : ScheduleAction()

    /**
     * The day the schedule opens on, sent before the view exists.
     */
    data class InitialDate(val date: Date) : ScheduleAction()

    /**
     * The view is ready: the last title and filters are shown again.
     */
    object Load : ScheduleAction()

    data class FilterApplied(val filterOptions: ScheduleFilterOptions, val filter: ScheduleFilter) :
        ScheduleAction()

    object Initialize : ScheduleAction()

    object RefreshView : ScheduleAction()
}
