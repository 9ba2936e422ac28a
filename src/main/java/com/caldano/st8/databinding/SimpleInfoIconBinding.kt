/*
 * Creates the info row's binding: inflate builds the layout and adds it to parent only when asked
 * and parent exists. Bind casts the root to LinearLayout and finds the info text by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.caldano.st8.R

/** The views of layout/simple_info_icon.xml that the code uses, found by id as view binding finds them. */
class SimpleInfoIconBinding(
    val root: LinearLayout,
    val infoText: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SimpleInfoIconBinding {
            val view = inflater.inflate(R.layout.simple_info_icon, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The info_text view must be in this layout for the lookup to find it.
         */
        fun bind(view: View): SimpleInfoIconBinding =
            SimpleInfoIconBinding(
                view as LinearLayout,
                view.findViewById(R.id.info_text)
            )
    }
}
