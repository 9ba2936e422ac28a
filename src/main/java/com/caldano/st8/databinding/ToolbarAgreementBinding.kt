package com.caldano.st8.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.caldano.st8.R

/** The views of layout/toolbar_agreement.xml that the code uses, found by id as view binding finds them. */
class ToolbarAgreementBinding(
    val root: Toolbar,
    val toolbar: Toolbar,
    val titleText: TextView,
    val helpIcon: ImageView
) {
    companion object {
        /**
         * There is no inflate; this binding is only bound inside another layout. root and toolbar
         * are the same Toolbar.
         */
        fun bind(view: View): ToolbarAgreementBinding =
            ToolbarAgreementBinding(
                view as Toolbar,
                view as Toolbar,
                view.findViewById(R.id.title_text),
                view.findViewById(R.id.help_icon)
            )
    }
}
