package app.reserve

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Tracer

/**
 * What the schedule is shown for: a set of chosen locations, or a whole region (then locations is
 * empty). regionId names the region either way, and is null when nothing is chosen yet.
 */
data class LocationRegion(
    val locations: Set<Location>,
    val region: Region?,
    val regionId: String?,
) {
    /**
     * Runs on every construction, including copy() and each postEvent(region) call.
     */
    init {
        Tracer.traceConstructor()
    }
}
