package geolocation

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import logging.Tracer
import tasks.CurrentLocationRequest
import tasks.LocationTask

/**
 * Looks up the device's location through the platform LocationManager. Callers must hold a
 * location permission.
 */
class LocationClient(private val context: Context) {

    /**
     * One current fix; priority 100 (high accuracy) asks GPS, anything else the network provider.
     * The task succeeds with null when no fix can be had.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, request: CurrentLocationRequest): LocationTask {
        Tracer.trace { "priority=$priority, request=$request" }
        val task = LocationTask()
        try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS is used only when priority is 100 and GPS is on. Every other case asks the
            // network provider.
            val provider = if (priority == PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                LocationManager.GPS_PROVIDER
            } else {
                LocationManager.NETWORK_PROVIDER
            }
            val cached = manager.getLastKnownLocation(provider)
            // A cached fix counts only if maxAgeMillis is positive and the fix is no older than
            // that. For example, 60000 accepts a fix 30 s old but not one 90 s old.
            if (cached != null && request.maxAgeMillis > 0 &&
                System.currentTimeMillis() - cached.time <= request.maxAgeMillis
            ) {
                task.succeed(cached)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later a fresh fix is requested. Its callback runs on the main executor
                // and may pass null.
                manager.getCurrentLocation(provider, CancellationSignal(), context.mainExecutor) { task.succeed(it) }
            } else {
                // Before R the cached fix is returned as is, however old, or null.
                task.succeed(cached)
            }
        } catch (e: Exception) {
            // Any exception, such as a SecurityException without permission, fails the task
            // instead of reaching the caller.
            task.fail(e)
        }
        return task
    }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}
