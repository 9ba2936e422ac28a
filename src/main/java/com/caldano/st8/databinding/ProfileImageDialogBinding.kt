/*
 * Creates the profile image dialog's binding: inflate builds the layout, adds it to parent when
 * asked and passes it to bind. Bind casts the root to FrameLayout and finds the inner container,
 * both choice texts and the progress bar by id.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.caldano.st8.R

/** The views of layout/profile_image_dialog.xml that the code uses, found by id as view binding finds them. */
class ProfileImageDialogBinding(
    val root: FrameLayout,
    val dialogContainer: LinearLayout,
    val takePhotoTextview: TextView,
    val galleryTextview: TextView,
    val loadingWheel: ProgressBar
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileImageDialogBinding {
            val view = inflater.inflate(R.layout.profile_image_dialog, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The layout's root must be a FrameLayout; any other root type makes this cast throw
         * ClassCastException.
         */
        fun bind(view: View): ProfileImageDialogBinding =
            ProfileImageDialogBinding(
                view as FrameLayout,
                view.findViewById(R.id.dialog_container),
                view.findViewById(R.id.take_photo_textview),
                view.findViewById(R.id.gallery_textview),
                view.findViewById(R.id.loading_wheel)
            )
    }
}
