/*
 * Holds the reservation confirmation screen's views: the root, which doubles as
 * layoutReservationConfirmation, an included toolbar, a RecyclerView, two buttons and a loading
 * overlay. The root is cast twice into one object. The toolbar is bound through
 * ToolbarReserveConfirmationBinding on the view with id toolbar.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/fragment_reserve_confirmation.xml that the code uses, found by id as view binding finds them. */
class FragmentReserveConfirmationBinding(
    val root: CoordinatorLayout,
    val layoutReservationConfirmation: CoordinatorLayout,
    val toolbar: ToolbarReserveConfirmationBinding,
    val recyclerView: RecyclerView,
    val buttonBookAnother: Button,
    val buttonCheckin: Button,
    val loadingView: FrameLayout
) {
    companion object {
        /**
         * Inflates unattached and adds the view to parent only on request, so the returned root is
         * this layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReserveConfirmationBinding {
            val view = inflater.inflate(R.layout.fragment_reserve_confirmation, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * buttonBookAnother and buttonCheckin are both Button, so swapping their ids still
         * compiles but wires each action to the other button.
         */
        fun bind(view: View): FragmentReserveConfirmationBinding =
            FragmentReserveConfirmationBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                ToolbarReserveConfirmationBinding.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.button_book_another),
                view.findViewById(R.id.button_checkin),
                view.findViewById(R.id.loading_view)
            )
    }
}
