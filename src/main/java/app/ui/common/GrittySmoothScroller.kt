package app.ui.common

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import logging.Tracer

/**
 * Smoothly scrolls a list until its target row is at the top.
 */
class GrittySmoothScroller(context: Context) : LinearSmoothScroller(context) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * SNAP_TO_START aligns the target's top with the list's top, scrolling even when the row is
     * already fully visible.
     */
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
