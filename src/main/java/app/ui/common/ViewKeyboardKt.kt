package app.ui.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Tracer

fun View.setOnClickHideKeyboard(action: () -> Unit) {
    Tracer.log()
    // The window token is read once at setup, so a view not yet attached may capture a null token.
    val rootViewToken = this.rootView.windowToken
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.setOnClickListener {
        Tracer.trace { "CLICK: (invoke action, then hide keyboard)" }
        // The action runs before the keyboard is hidden; an exception in it leaves the keyboard
        // shown.
        action()
        imm.hideSoftInputFromWindow(rootViewToken, 0)
    }
}
