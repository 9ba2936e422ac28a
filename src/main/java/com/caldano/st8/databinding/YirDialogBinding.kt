/*
 * Creates the binding of the yir_dialog layout: inflate builds it and passes it to bind. Bind
 * casts the root to FrameLayout and finds the gauge, the two texts and the open and close buttons
 * by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.caldano.st8.R
import nl.dionsegijn.konfetti.xml.KonfettiView

/** The views of layout/yir_dialog.xml that the code uses, found by id as view binding finds them. */
class YirDialogBinding(
    val root: FrameLayout,
    val gauge: KonfettiView,
    val title: TextView,
    val subtitle: TextView,
    val yirOpenButton: Button,
    val yirCloseButton: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YirDialogBinding {
            val view = inflater.inflate(R.layout.yir_dialog, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The view with id gauge is typed as the konfetti library's KonfettiView, so the layout
         * must declare that view type there.
         */
        fun bind(view: View): YirDialogBinding =
            YirDialogBinding(
                view as FrameLayout,
                view.findViewById(R.id.gauge),
                view.findViewById(R.id.title),
                view.findViewById(R.id.subtitle),
                view.findViewById(R.id.yir_open_button),
                view.findViewById(R.id.yir_close_button)
            )
    }
}
