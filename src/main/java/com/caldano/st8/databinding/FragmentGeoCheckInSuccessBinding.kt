/*
 * Holds the geo check-in success screen's list and okay button under a LinearLayout root. bind
 * fills them from one lookup, and inflate optionally attaches the result to a parent.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.caldano.st8.R

/** The views of layout/fragment_geo_check_in_success.xml that the code uses, found by id as view binding finds them. */
class FragmentGeoCheckInSuccessBinding(
    val root: LinearLayout,
    val recyclerView: RecyclerView,
    val okayButton: Button
) {
    companion object {
        /**
         * The parent supplies LayoutParams to the root. With attachToParent false, or with a null
         * parent, the view stays detached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGeoCheckInSuccessBinding {
            val view = inflater.inflate(R.layout.fragment_geo_check_in_success, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        fun bind(view: View): FragmentGeoCheckInSuccessBinding =
            FragmentGeoCheckInSuccessBinding(
                view as LinearLayout,
                view.findViewById(R.id.recycler_view),
                view.findViewById(R.id.okay_button)
            )
    }
}
