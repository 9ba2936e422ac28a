/*
 * Message asking the UI to open a web view, exposing redirectUrl as url alongside its message
 * text.
 */
package app.ui.common

import logging.Tracer

data class LaunchGamificationWebView(override val message: String, val redirectUrl: String) :
    NamedBase(message) {

    init {
        Tracer.traceInit()
    }

    val url: String
        get() = redirectUrl
}
