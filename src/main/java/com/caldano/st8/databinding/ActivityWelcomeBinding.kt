/*
 * Holds the welcome screen's views as typed fields, taken from one lookup pass. Both factories end
 * in bind, so a binding made from a freshly inflated layout and one made from an existing view
 * look the same to callers.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.st8.R

/** The views of layout/activity_welcome.xml that the code uses, found by id as view binding finds them. */
class ActivityWelcomeBinding(
    val root: ConstraintLayout,
    val background: View,
    val accentView: View,
    val iconView: ImageView,
    val logoImage: ImageView,
    val brandName: TextView,
    val topGuideline: Guideline,
    val bottomGuideline: Guideline,
    val loginButton: Button,
    val createAccountButton: MarianaButton,
    val progressBar: ProgressBar,
    val snackbarAnchor: CoordinatorLayout
) {
    /**
     * The constructor stays public, but these two factories are the path that fills every field
     * from real ids.
     */
    companion object {
        /**
         * No parent is given, so the root gets no LayoutParams until it is added to a parent
         * somewhere.
         */
        fun inflate(inflater: LayoutInflater): ActivityWelcomeBinding = bind(inflater.inflate(R.layout.activity_welcome, null, false))

        /**
         * findViewById takes its type from the parameter it fills, and several neighbours share a
         * type: background and accent_view are both View, and the two guidelines are both
         * Guideline. Swapping two of these still compiles but binds the wrong view.
         * createAccountButton is a MarianaButton, while loginButton is a plain Button.
         */
        fun bind(view: View): ActivityWelcomeBinding =
            ActivityWelcomeBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.background),
                view.findViewById(R.id.accent_view),
                view.findViewById(R.id.icon_view),
                view.findViewById(R.id.logo_image),
                view.findViewById(R.id.brand_name),
                view.findViewById(R.id.top_guideline),
                view.findViewById(R.id.bottom_guideline),
                view.findViewById(R.id.login_button),
                view.findViewById(R.id.create_account_button),
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.snackbar_anchor)
            )
    }
}
