/*
 * Bundles the selected date, locations, next-page event and filter into one data class whose
 * equality and copy cover those four values; two secondary constructors accept the same inputs in
 * other orders and delegate to the primary one.
 */
package app.reserve

import logging.Tracer

data class CombinedScheduleState(
    val selectedDate: ScheduleAction.DateSelected,
    val selectedLocations: LocationRegion,
    val loadNextPageEvent: LoadNextPageEvent,
    val filter: ScheduleFilter,
) {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Converts a SelectDate into a DateSelected with the same date, so both date forms give equal
     * states.
     */
    constructor(
        locationRegion: LocationRegion,
        filter: ScheduleFilter,
        pagination: LoadNextPageEvent,
        selectedDate: DateSelectedAction.SelectDate,
    ) : this(ScheduleAction.DateSelected(selectedDate.date), locationRegion, pagination, filter)

    constructor(
        pageEvent: LoadNextPageEvent,
        date: ScheduleAction.DateSelected,
        locationRegion: LocationRegion,
        filter: ScheduleFilter,
    ) : this(date, locationRegion, pageEvent, filter)
}
