/*
 * Holds the birthday dialog's root FrameLayout, its KonfettiView and its open button. Callers
 * either inflate the layout or wrap a view they already have.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.caldano.st8.R
import nl.dionsegijn.konfetti.xml.KonfettiView

/** The views of layout/dialog_birthday.xml that the code uses, found by id as view binding finds them. */
class DialogBirthdayBinding(
    val root: FrameLayout,
    val gaugeView: KonfettiView,
    val birthdayOpenButton: Button
) {
    companion object {
        /**
         * Always inflates unattached and, when asked, adds the view afterwards. The binding
         * therefore wraps the layout's own root, whereas inflate with attach true would return the
         * parent. A null parent makes attachToParent do nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogBirthdayBinding {
            val view = inflater.inflate(R.layout.dialog_birthday, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a FrameLayout, or the cast throws.
         */
        fun bind(view: View): DialogBirthdayBinding =
            DialogBirthdayBinding(
                view as FrameLayout,
                view.findViewById(R.id.gauge_view),
                view.findViewById(R.id.birthday_open_button)
            )
    }
}
