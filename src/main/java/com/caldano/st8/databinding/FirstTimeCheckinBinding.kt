/*
 * Holds the first check-in screen's root and its single confirm button, looked up by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/first_time_checkin.xml that the code uses, found by id as view binding finds them. */
class FirstTimeCheckinBinding(
    val root: LinearLayout,
    val firstTimeCheckinSoundsGoodButton: Button
) {
    companion object {
        /**
         * Inflates unattached and adds the view to parent only when attachToParent is true and
         * parent is non-null.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FirstTimeCheckinBinding {
            val view = inflater.inflate(R.layout.first_time_checkin, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, or the cast throws.
         */
        fun bind(view: View): FirstTimeCheckinBinding =
            FirstTimeCheckinBinding(
                view as LinearLayout,
                view.findViewById(R.id.first_time_checkin_sounds_good_button)
            )
    }
}
