package com.caldano.st8.databinding

import android.view.View
import android.widget.TextView

/** The views of layout/map_key_header.xml that the code uses, found by id as view binding finds them. */
class MapKeyHeaderBinding(
    val root: TextView
) {
    companion object {
        /**
         * The layout's root is the TextView itself, so there is nothing to find.
         */
        fun bind(view: View): MapKeyHeaderBinding =
            MapKeyHeaderBinding(
                view as TextView
            )
    }
}
