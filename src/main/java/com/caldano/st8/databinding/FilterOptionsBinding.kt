/*
 * Holds the filter options screen's views: an appcompat Toolbar with a separate back image and
 * title, above a RecyclerView of options. All are looked up by id under the root.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/filter_options.xml that the code uses, found by id as view binding finds them. */
class FilterOptionsBinding(
    val root: LinearLayout,
    val optionsToolbar: Toolbar,
    val optionsToolbarBack: ImageView,
    val optionsToolbarTitle: TextView,
    val optionsRecyclerView: RecyclerView
) {
    companion object {
        /**
         * Passing parent lets the root get LayoutParams from it. Attaching only happens through
         * addView below, and a null parent means no attaching.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterOptionsBinding {
            val view = inflater.inflate(R.layout.filter_options, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The back image and the title are found from the root, not from the toolbar, because
         * findViewById searches the whole subtree.
         */
        fun bind(view: View): FilterOptionsBinding =
            FilterOptionsBinding(
                view as LinearLayout,
                view.findViewById(R.id.options_toolbar),
                view.findViewById(R.id.options_toolbar_back),
                view.findViewById(R.id.options_toolbar_title),
                view.findViewById(R.id.options_recycler_view)
            )
    }
}
