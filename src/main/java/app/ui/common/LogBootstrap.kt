/*
 * Singleton MessageBase that traces its creation once, on first initialization.
 */
package app.ui.common

import logging.Tracer

object LogBootstrap : MessageBase() {
    init {
        Tracer.created()
    }
}
