package app.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Tracer

fun View.setOnClickHideKeyboard(action: () -> Unit) {
    Tracer.log()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.setOnClickListener {
        Tracer.trace { "CLICK: (invoke action, then hide keyboard)" }
        // The action runs before the keyboard is hidden; an exception in it leaves the keyboard
        // shown.
        action()
        // The window token is read at each click, when the view is attached, not once at setup.
        imm.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }
}
