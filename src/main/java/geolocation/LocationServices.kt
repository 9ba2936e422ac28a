package geolocation

import android.content.Context

/**
 * Entry point for location lookups.
 */
object LocationServices {
    /**
     * Each call makes a new LocationClient; none is kept.
     */
    fun getFusedLocationProviderClient(context: Context): LocationClient = LocationClient(context)
}
