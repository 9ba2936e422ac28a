/*
 * Holds the reservation details screen's views: the root, which is also the container field, an
 * included toolbar, a RecyclerView of content, a linear container, the check-in button and a
 * progress container. Both root and reservationDetailsContainer come from the same cast, so they
 * are one object. The toolbar's views are reached through ToolbarReservationDetailsBinding, bound
 * on the view with id toolbar.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/fragment_reservation_details.xml that the code uses, found by id as view binding finds them. */
class FragmentReservationDetailsBinding(
    val root: CoordinatorLayout,
    val reservationDetailsContainer: CoordinatorLayout,
    val toolbar: ToolbarReservationDetailsBinding,
    val content: RecyclerView,
    val llContainer: LinearLayout,
    val buttonCheckinReservation: Button,
    val progressContainer: FrameLayout
) {
    companion object {
        /**
         * Inflates against parent for LayoutParams only. A null parent, or attachToParent false,
         * leaves the view detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReservationDetailsBinding {
            val view = inflater.inflate(R.layout.fragment_reservation_details, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments are positional. Swapping content and ll_container would fail at runtime, since
         * RecyclerView and LinearLayout differ, while both CoordinatorLayout casts refer to the
         * same root.
         */
        fun bind(view: View): FragmentReservationDetailsBinding =
            FragmentReservationDetailsBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                ToolbarReservationDetailsBinding.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.content),
                view.findViewById(R.id.ll_container),
                view.findViewById(R.id.button_checkin_reservation),
                view.findViewById(R.id.progress_container)
            )
    }
}
