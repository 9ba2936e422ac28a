package account.profile.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.Component
import app.ui.components.RegionSelectComponent
import logging.Tracer.trace
import logging.Tracer.traceInit

/**
 * Scrolls the list to the selected component when its position differs between the prior and
 * the current components.
 */
class ComponentScrollHelper {

    init {
        traceInit()
    }

    fun scrollToSelectedRegion(
        priorComponents: List<Component>,
        currentComponents: List<Component>,
        recyclerView: RecyclerView,
        smoothScroller: LinearSmoothScroller
    ) {
        trace()
        // indexOfFirst yields -1 when no selected RegionSelectComponent exists, so a selection
        // vanishing or appearing counts as a change.
        val currentSelectedPosition = currentComponents
            .indexOfFirst {
                it is RegionSelectComponent && it.isSelected
            }

        val priorSelectedPosition = priorComponents
            .indexOfFirst {
                it is RegionSelectComponent && it.isSelected
            }

        // Same index in both lists (including both -1) means the selection did not move, so the
        // list is left where it is.
        if (priorSelectedPosition == currentSelectedPosition) {
            return
        }

        // Throws ClassCastException if the RecyclerView has no LinearLayoutManager or a different
        // kind.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        // Skips scrolling when findFirstVisibleItemPosition() on the layout manager is greater than the new index.
        if (layoutManager.findFirstVisibleItemPosition() > currentSelectedPosition) {
            return
        }

        // The target must be set on the scroller before startSmoothScroll hands it to the layout
        // manager.
        smoothScroller.setTargetPosition(currentSelectedPosition)
        layoutManager.startSmoothScroll(smoothScroller)
    }
}
