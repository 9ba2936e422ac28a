/*
 * Holds the agreement screen's views: the root, which is also the snackbar anchor, the included
 * toolbar, a WebView and the sign button. The root is cast once for each of the first two fields,
 * so root and snackbarAnchor are one object. The toolbar's views come from
 * ToolbarAgreementBinding.bind applied to the view with id toolbar_layout.
 */
package com.caldano.st8.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.caldano.st8.R

/** The views of layout/fragment_agreement.xml that the code uses, found by id as view binding finds them. */
class FragmentAgreementBinding(
    val root: CoordinatorLayout,
    val snackbarAnchor: CoordinatorLayout,
    val toolbarLayout: ToolbarAgreementBinding,
    val agreementWebView: WebView,
    val buttonSignAgreement: Button
) {
    companion object {
        /**
         * Always inflates with attachToRoot false, so the binding's root is this layout and not
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAgreementBinding {
            val view = inflater.inflate(R.layout.fragment_agreement, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The included toolbar is bound through its own class, so callers reach its views through
         * toolbarLayout, not through fields here.
         */
        fun bind(view: View): FragmentAgreementBinding =
            FragmentAgreementBinding(
                view as CoordinatorLayout,
                view as CoordinatorLayout,
                ToolbarAgreementBinding.bind(view.findViewById(R.id.toolbar_layout)),
                view.findViewById(R.id.agreement_web_view),
                view.findViewById(R.id.button_sign_agreement)
            )
    }
}
