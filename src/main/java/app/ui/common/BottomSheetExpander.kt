/*
 * Forces the bottom sheet attached to the given frame layout into its expanded state, and does
 * nothing when the layout is null.
 */
package app.ui.common

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import logging.Tracer

class BottomSheetExpander {
    init {
        Tracer.enter()
    }
    fun expandBottomSheet(layout: FrameLayout?) {
        Tracer.log()
        layout?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
