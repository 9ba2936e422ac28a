/*
 * Creates the location picker dialog's binding: inflate builds the layout and passes its root to
 * bind. Bind casts that root to LinearLayout and finds the title, subtitle, refresh container,
 * list and both buttons by id, so each of those ids must exist in the layout.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.st8.R

/** The views of layout/location_select_dialog.xml that the code uses, found by id as view binding finds them. */
class LocationSelectDialogBinding(
    val root: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
    val swipeRefresh: SwipeRefreshLayout,
    val dialogRecyclerview: RecyclerView,
    val cancelButton: Button,
    val okButton: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationSelectDialogBinding {
            val view = inflater.inflate(R.layout.location_select_dialog, parent, false)
            // The view is attached only when attachToParent is true and parent is not null; a null
            // parent leaves it detached, and the binding is still returned.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): LocationSelectDialogBinding =
            LocationSelectDialogBinding(
                view as LinearLayout,
                view.findViewById(R.id.title),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.swipe_refresh),
                view.findViewById(R.id.dialog_recyclerview),
                view.findViewById(R.id.cancel_button),
                view.findViewById(R.id.ok_button)
            )
    }
}
