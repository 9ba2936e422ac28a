package account.profile.dialog

import com.caldano.gritty.repository.models.Location
import logging.Tracer

// A location selection: cleared, a single region or a set of locations
sealed class LocationSelection {
    /**
     * Runs for every subtype as well, so a subtype construction logs twice.
     */
    init {
        Tracer.logConstruction()
    }

    object Cleared : LocationSelection() {
        init {
            Tracer.logConstruction()
        }
    }

    class Region(val region: com.caldano.gritty.repository.models.Region) : LocationSelection() {
        init {
            Tracer.logConstruction()
        }
    }

    /**
     * A Set keeps each location at most once.
     */
    class Locations(val locations: Set<Location>) : LocationSelection() {
        init {
            Tracer.logConstruction()
        }
    }

    /**
     * The names the multi-location picker gives its results.
     */
    companion object {
        fun RegionChosen(region: com.caldano.gritty.repository.models.Region): LocationSelection = Region(region)

        fun LocationsChosen(locations: Set<Location>): LocationSelection = Locations(locations)

        val NoneChosen: LocationSelection
            get() = Cleared
    }
}
