/*
 * Creates the permission dialog's binding: inflate builds the layout and passes it to bind, which
 * casts the root to LinearLayout and finds the settings button by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/location_permission_dialog.xml that the code uses, found by id as view binding finds them. */
class LocationPermissionDialogBinding(
    val root: LinearLayout,
    val openSettingsButton: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationPermissionDialogBinding {
            // With attachToParent false the inflater returns the layout's own root for bind to
            // cast, while parent still supplies its layout params.
            val view = inflater.inflate(R.layout.location_permission_dialog, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): LocationPermissionDialogBinding =
            LocationPermissionDialogBinding(
                view as LinearLayout,
                view.findViewById(R.id.open_settings_button)
            )
    }
}
