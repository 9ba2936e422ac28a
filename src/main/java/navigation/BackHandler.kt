package navigation

import androidx.appcompat.app.AppCompatActivity
import logging.Tracer

/**
 * Decides what back does in [activity]: it leaves the pushed screen on top, or, on the first
 * screen, finishes the activity.
 */
class BackHandler(private val activity: AppCompatActivity) {

    init {
        Tracer.traceConstructor()
    }

    /** Returns true when a screen was popped, false when the activity finishes. */
    fun handleBack(): Boolean {
        val fragmentManager = activity.supportFragmentManager
        Tracer.trace { "backStackEntryCount=${fragmentManager.backStackEntryCount}" }
        // With one entry or none the activity finishes instead of popping, so the first screen is
        // never popped off and left blank.
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStack()
            return true
        }
        activity.finish()
        return false
    }

    /**
     * Same result and effect as handleBack.
     */
    fun handleBackPress(): Boolean = handleBack()
}
