/*
 * Sealed base carrying a name. message defaults to that name, and construction is traced.
 */
package app.ui.common

import logging.Tracer

sealed class NamedBase(open val name: String) {
    open val message: String get() = name
    init {
        Tracer.created()
    }
}
