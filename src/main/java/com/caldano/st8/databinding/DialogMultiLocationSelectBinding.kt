/*
 * Holds the multi-location picker dialog's views: a title, a swipe-to-refresh wrapper around the
 * list, the RecyclerView, and the cancel and OK texts. bind fills them in one pass, and inflate
 * optionally attaches the result to a parent.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.st8.R

/** The views of layout/dialog_multi_location_select.xml that the code uses, found by id as view binding finds them. */
class DialogMultiLocationSelectBinding(
    val root: LinearLayout,
    val dialogTitle: TextView,
    val dialogSwipeToRefresh: SwipeRefreshLayout,
    val dialogRecyclerview: RecyclerView,
    val textDialogCancel: TextView,
    val textDialogOk: TextView
) {
    companion object {
        /**
         * Inflates against parent but never lets the inflater attach, so the returned binding's
         * root is this layout and not the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMultiLocationSelectBinding {
            val view = inflater.inflate(R.layout.dialog_multi_location_select, parent, false)
            // addView reuses the LayoutParams the inflater built from parent. A null parent skips
            // the add silently.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * findViewById searches the whole subtree, so the RecyclerView is found from the root
         * wherever it sits in the layout. The title, cancel and OK views are all TextView, so
         * argument order alone decides which is which.
         */
        fun bind(view: View): DialogMultiLocationSelectBinding =
            DialogMultiLocationSelectBinding(
                view as LinearLayout,
                view.findViewById(R.id.dialog_title),
                view.findViewById(R.id.dialog_swipe_to_refresh),
                view.findViewById(R.id.dialog_recyclerview),
                view.findViewById(R.id.text_dialog_cancel),
                view.findViewById(R.id.text_dialog_ok)
            )
    }
}
