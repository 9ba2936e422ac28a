/*
 * Holds a saved Location, possibly null, and logs a debug trace when built.
 */
package app.prefs

import logging.Tracer
import com.caldano.gritty.repository.models.Location

data class HomeLocation(
    val location: Location?
) {
    init {
        Tracer.debug()
    }
}
