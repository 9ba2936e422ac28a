/*
 * Holds the location-permission prompt's root and its grant and decline buttons, found once by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/geo_check_in_permission.xml that the code uses, found by id as view binding finds them. */
class GeoCheckInPermissionBinding(
    val root: LinearLayout,
    val grantAccessButton: Button,
    val noButton: Button
) {
    companion object {
        /**
         * Inflates unattached and adds the view to parent only on request, so the binding always
         * wraps this layout's root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GeoCheckInPermissionBinding {
            val view = inflater.inflate(R.layout.geo_check_in_permission, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * grantAccessButton and noButton share the Button type, so only their order here keeps
         * each id in the right field.
         */
        fun bind(view: View): GeoCheckInPermissionBinding =
            GeoCheckInPermissionBinding(
                view as LinearLayout,
                view.findViewById(R.id.grant_access_button),
                view.findViewById(R.id.no_button)
            )
    }
}
