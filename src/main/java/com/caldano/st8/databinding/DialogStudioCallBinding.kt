/*
 * Holds the studio-call dialog's root and its close and call buttons, found once by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.caldano.st8.R

/** The views of layout/dialog_studio_call.xml that the code uses, found by id as view binding finds them. */
class DialogStudioCallBinding(
    val root: LinearLayout,
    val closeButton: Button,
    val callStudioButton: Button
) {
    companion object {
        /**
         * Inflates with parent only for LayoutParams, then adds the view by hand. The returned
         * root is therefore this layout, even when it is attached.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogStudioCallBinding {
            val view = inflater.inflate(R.layout.dialog_studio_call, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * closeButton and callStudioButton share the Button type, so their order here decides
         * which field gets which id.
         */
        fun bind(view: View): DialogStudioCallBinding =
            DialogStudioCallBinding(
                view as LinearLayout,
                view.findViewById(R.id.close_button),
                view.findViewById(R.id.call_studio_button)
            )
    }
}
