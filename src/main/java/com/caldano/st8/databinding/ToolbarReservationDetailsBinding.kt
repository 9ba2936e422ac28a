package com.caldano.st8.databinding

import android.view.View
import android.widget.ImageButton
import com.caldano.st8.R
import com.google.android.material.appbar.MaterialToolbar

/** The views of layout/toolbar_reservation_details.xml that the code uses, found by id as view binding finds them. */
class ToolbarReservationDetailsBinding(
    val root: MaterialToolbar,
    val mtvMainToolbar: MaterialToolbar,
    val settingsImageButton: ImageButton,
    val scheduleImageButton: ImageButton
) {
    companion object {
        /**
         * Bound from FragmentReservationDetailsBinding's R.id.toolbar. root and mtvMainToolbar are
         * the same MaterialToolbar.
         */
        fun bind(view: View): ToolbarReservationDetailsBinding =
            ToolbarReservationDetailsBinding(
                view as MaterialToolbar,
                view as MaterialToolbar,
                view.findViewById(R.id.settings_image_button),
                view.findViewById(R.id.schedule_image_button)
            )
    }
}
