package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown view under [root] whose text is [text], if there is one. */
fun findText(root: View, text: String): TextView? = when {
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
    else -> null
}

/** Taps the row that shows [text], as a user would: the text itself or the row that holds it; answers what it tapped. */
fun tapText(root: View, text: String): View {
    var view: View = awaitOn { findText(root, text) }
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    return view
}
