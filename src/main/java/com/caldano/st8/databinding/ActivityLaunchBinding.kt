/*
 * Holds the launch screen's views as typed fields. inflate builds the view tree and hands its root
 * to bind, which looks each view up once by id under that root.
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
import com.caldano.st8.R

/** The views of layout/activity_launch.xml that the code uses, found by id as view binding finds them. */
class ActivityLaunchBinding(
    val root: ConstraintLayout,
    val imageViewLogo: ImageView,
    val guideline: Guideline,
    val progressBar: ProgressBar,
    val imageViewError: ImageView,
    val textViewError: TextView,
    val buttonRetry: Button
) {
    companion object {
        /**
         * Inflates with no parent and without attaching, so the root's layout_ attributes are not
         * turned into LayoutParams here.
         */
        fun inflate(inflater: LayoutInflater): ActivityLaunchBinding = bind(inflater.inflate(R.layout.activity_launch, null, false))

        /**
         * Arguments are positional and must follow the constructor order. The cast throws
         * ClassCastException if the layout's root is not a ConstraintLayout.
         */
        fun bind(view: View): ActivityLaunchBinding =
            ActivityLaunchBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.image_view_logo),
                view.findViewById(R.id.guideline),
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.image_view_error),
                view.findViewById(R.id.text_view_error),
                view.findViewById(R.id.button_retry)
            )
    }
}
