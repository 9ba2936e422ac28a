/*
 * Holds the map key screen as four nested bindings for its header, body, legend and footer. Each
 * is made by calling that binding's own bind on the view found under its id, so callers reach
 * those views only through the nested fields.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/fragment_map_key.xml that the code uses, found by id as view binding finds them. */
class FragmentMapKeyBinding(
    val root: LinearLayout,
    val header: MapKeyHeaderBinding,
    val body: MapKeyBodyBinding,
    val legend: MapKeyLegendBinding,
    val footer: MapKeyFooterBinding
) {
    companion object {
        /**
         * Inflates unattached and adds the view by hand, so the binding wraps this layout's root
         * even when it ends up in parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMapKeyBinding {
            val view = inflater.inflate(R.layout.fragment_map_key, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each nested bind receives the root view of its own section, so its lookups run only
         * under that section.
         */
        fun bind(view: View): FragmentMapKeyBinding =
            FragmentMapKeyBinding(
                view as LinearLayout,
                MapKeyHeaderBinding.bind(view.findViewById(R.id.header)),
                MapKeyBodyBinding.bind(view.findViewById(R.id.body)),
                MapKeyLegendBinding.bind(view.findViewById(R.id.legend)),
                MapKeyFooterBinding.bind(view.findViewById(R.id.footer))
            )
    }
}
