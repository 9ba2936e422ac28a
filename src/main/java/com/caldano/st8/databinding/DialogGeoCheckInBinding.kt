/*
 * Holds the geo check-in dialog's root and its cancel and try-again buttons, looked up once by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/dialog_geo_check_in.xml that the code uses, found by id as view binding finds them. */
class DialogGeoCheckInBinding(
    val root: LinearLayout,
    val cancelButton: Button,
    val tryAgainButton: Button
) {
    companion object {
        /**
         * The parent supplies LayoutParams to the inflated root even when attachToParent is false.
         * Adding happens only with a non-null parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogGeoCheckInBinding {
            val view = inflater.inflate(R.layout.dialog_geo_check_in, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Both buttons are of type Button, so swapping their ids still compiles but wires each
         * handler to the other button.
         */
        fun bind(view: View): DialogGeoCheckInBinding =
            DialogGeoCheckInBinding(
                view as LinearLayout,
                view.findViewById(R.id.cancel_button),
                view.findViewById(R.id.try_again_button)
            )
    }
}
