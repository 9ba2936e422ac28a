package account.profile.dialog

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Tracer.traceInit

/**
 * A location selection: either a set of locations or a region.
 */
sealed class LocationChoice {

    /**
     * Superclass init runs before a subclass's own init, so each Locations or Regions construction
     * is traced twice.
     */
    init {
        traceInit()
    }

    /**
     * Data class equality compares the whole location set, so two selections with equal sets are
     * equal.
     */
    data class Locations(val locations: Set<Location>) : LocationChoice() {
        init {
            traceInit()
        }
    }

    data class Regions(val region: Region) : LocationChoice() {
        init {
            traceInit()
        }
    }
}
