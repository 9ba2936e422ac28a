package com.caldano.st8.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.caldano.st8.R

/** The views of layout/layout_toolbar.xml that the code uses, found by id as view binding finds them. */
class LayoutToolbarBinding(
    val root: Toolbar,
    val toolbar: Toolbar,
    val toolbarTitle: TextView
) {
    companion object {
        /**
         * There is no inflate; this layout is only bound inside another, as PurchasedAddonsBinding
         * does. root and toolbar are the same Toolbar.
         */
        fun bind(view: View): LayoutToolbarBinding =
            LayoutToolbarBinding(
                view as Toolbar,
                view as Toolbar,
                view.findViewById(R.id.toolbar_title)
            )
    }
}
