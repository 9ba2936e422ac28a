/*
 * Creates the tracking consent view's binding: inflate builds the layout and passes it to bind.
 * Bind casts the root to LinearLayout and finds the banner text, the progress bar and the opt-in
 * and settings buttons by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.caldano.st8.R

/** The views of layout/tracking_information.xml that the code uses, found by id as view binding finds them. */
class TrackingInformationBinding(
    val root: LinearLayout,
    val bannerTextView: TextView,
    val progressBar: ProgressBar,
    val optInButton: Button,
    val manageSettingsButton: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrackingInformationBinding {
            // Inflating without attaching returns the layout root rather than parent, which is
            // what bind expects to cast; any attaching happens on the next line.
            val view = inflater.inflate(R.layout.tracking_information, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): TrackingInformationBinding =
            TrackingInformationBinding(
                view as LinearLayout,
                view.findViewById(R.id.banner_text_view),
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.opt_in_button),
                view.findViewById(R.id.manage_settings_button)
            )
    }
}
