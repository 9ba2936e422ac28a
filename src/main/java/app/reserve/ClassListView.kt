package app.reserve

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses

/**
 * One day's page of the schedule: it shows the classes loaded for its date.
 */
interface ClassListView {
    /**
     * Receives every state for the date: a page, an error, or loading.
     */
    fun showClasses(classes: ApiState<PaginatedScheduledClasses>)
}
