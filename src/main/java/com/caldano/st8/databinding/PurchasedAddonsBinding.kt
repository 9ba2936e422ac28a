/*
 * Creates the purchased add-ons screen's binding: inflate builds the layout and hands it to bind.
 * Bind binds the included toolbar through LayoutToolbarBinding and finds the list, the button and
 * the progress bar by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/purchased_addons.xml that the code uses, found by id as view binding finds them. */
class PurchasedAddonsBinding(
    val root: CoordinatorLayout,
    val layoutFragmentWithButton: CoordinatorLayout,
    val toolbarLayout: LayoutToolbarBinding,
    val recyclerView: RecyclerView,
    val fragmentButton: Button,
    val loadingIndicator: ProgressBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PurchasedAddonsBinding {
            // Inflating without attaching returns the CoordinatorLayout root itself rather than
            // parent, which is the view bind casts.
            val view = inflater.inflate(R.layout.purchased_addons, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * root and layoutFragmentWithButton are the same CoordinatorLayout, and the view with id
         * toolbar_layout must itself be a Toolbar, because LayoutToolbarBinding.bind casts it.
         */
        fun bind(view: View): PurchasedAddonsBinding =
            PurchasedAddonsBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                LayoutToolbarBinding.bind(view.findViewById(R.id.toolbar_layout)),
                view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.fragment_button),
                view.findViewById(R.id.loading_indicator)
            )
    }
}
