/*
 * Holds the quantity dialog's root, its title text and its RecyclerView, found by id under the
 * inflated root.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/dialog_quantity.xml that the code uses, found by id as view binding finds them. */
class DialogQuantityBinding(
    val root: LinearLayout,
    val titleText: TextView,
    val recyclerView: RecyclerView
) {
    companion object {
        /**
         * The view is inflated unattached and only added when attachToParent is true and parent is
         * non-null. Either way, the binding wraps the layout's root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogQuantityBinding {
            val view = inflater.inflate(R.layout.dialog_quantity, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        fun bind(view: View): DialogQuantityBinding =
            DialogQuantityBinding(
                view as LinearLayout,
                view.findViewById(R.id.title_text),
                view.findViewById(R.id.recycler_view)
            )
    }
}
