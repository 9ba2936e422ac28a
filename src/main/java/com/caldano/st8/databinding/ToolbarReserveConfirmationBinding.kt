package com.caldano.st8.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.caldano.st8.R

/** The views of layout/toolbar_reserve_confirmation.xml that the code uses, found by id as view binding finds them. */
class ToolbarReserveConfirmationBinding(
    val root: Toolbar,
    val primaryToolbarIcon: ImageView,
    val secondaryToolbarIcon: ImageView
) {
    companion object {
        /**
         * Bound from FragmentReserveConfirmationBinding's R.id.toolbar, which must be a Toolbar.
         * Both icons must exist under it.
         */
        fun bind(view: View): ToolbarReserveConfirmationBinding =
            ToolbarReserveConfirmationBinding(
                view as Toolbar,
                view.findViewById(R.id.primary_toolbar_icon),
                view.findViewById(R.id.secondary_toolbar_icon)
            )
    }
}
