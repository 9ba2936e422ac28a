package app.ui.common

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Tracer.debug
import logging.Tracer.trace

/**
 * A fragment rendered as a bottom sheet that opens expanded
 * by default.
 */
open class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {

    init {
        trace()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        debug()
        // The dialog's behaviour is set only after the base view setup; a non-BottomSheetDialog is
        // left unchanged.
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.run {

            // Open the sheet in the expanded state.
            this.setDraggable(false)
            // Dragging is turned off first, then the state is set, so the sheet stays expanded
            // once opened.
            this.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
