/*
 * A one-shot result holder. The first of succeed or fail settles it, and later calls return at
 * once. Every method locks the instance, so a listener is either queued or run immediately, never
 * both.
 */
package tasks

import android.location.Location

/**
 * The pending result of one location lookup. Listeners added before or after the result arrives
 * are each called once with it.
 */
class LocationTask {
    private var done = false
    private var location: Location? = null
    /**
     * Non-null only after fail; it, not location, marks the outcome, because a success may carry a
     * null location.
     */
    private var failure: Exception? = null
    private val successListeners = mutableListOf<(Location?) -> Unit>()
    private val failureListeners = mutableListOf<(Exception) -> Unit>()

    @Synchronized
    fun addOnSuccessListener(listener: (Location?) -> Unit): LocationTask {
        if (done) {
            if (failure == null) listener(location)
        } else {
            successListeners.add(listener)
        }
        return this
    }

    @Synchronized
    fun addOnFailureListener(listener: (Exception) -> Unit): LocationTask {
        if (done) {
            failure?.let(listener)
        } else {
            failureListeners.add(listener)
        }
        return this
    }

    @Synchronized
    fun succeed(result: Location?) {
        if (done) return
        done = true
        location = result
        // Listeners run on the caller's thread while the lock is held.
        successListeners.forEach { it(result) }
    }

    @Synchronized
    fun fail(exception: Exception) {
        if (done) return
        done = true
        failure = exception
        failureListeners.forEach { it(exception) }
    }
}
