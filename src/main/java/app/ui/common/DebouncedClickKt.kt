package app.ui.common

import android.os.SystemClock
import android.view.View
import logging.Tracer

private const val DEBOUNCE_MILLIS = 1000L

/**
 * Runs [action] on a click, ignoring further clicks for a second after each one that ran.
 */
fun View.setDebouncedClickListener(action: () -> Unit) {
    // Kept per listener, so each view debounces on its own; 0 marks that no click has run yet.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // A monotonic clock, unaffected by wall-clock changes; a click 999 ms after the last run
        // is ignored, one at 1000 ms runs.
        if (lastClick == 0L || now - lastClick >= DEBOUNCE_MILLIS) {
            lastClick = now
            action()
        } else {
            Tracer.trace { "click ignored" }
        }
    }
}
