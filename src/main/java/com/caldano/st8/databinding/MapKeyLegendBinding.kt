package com.caldano.st8.databinding

import android.view.View
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/map_key_legend.xml that the code uses, found by id as view binding finds them. */
class MapKeyLegendBinding(
    val root: LinearLayout,
    val yourSpotSwatch: View
) {
    companion object {
        /**
         * The root must be a LinearLayout. The swatch is kept as a plain View, so any view type
         * works.
         */
        fun bind(view: View): MapKeyLegendBinding =
            MapKeyLegendBinding(
                view as LinearLayout,
                view.findViewById(R.id.your_spot_swatch)
            )
    }
}
