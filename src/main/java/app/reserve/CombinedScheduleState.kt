package app.reserve

import logging.Tracer

/**
 * Snapshot of the inputs that together decide which schedule page to show.
 */
data class CombinedScheduleState(
    val selectedDate: ScheduleAction.DateSelected,
    val selectedLocations: LocationRegion,
    val loadNextPageEvent: LoadNextPageEvent,
    val filter: ScheduleFilter,
) {
    init {
        Tracer.traceConstructor()
    }
}
