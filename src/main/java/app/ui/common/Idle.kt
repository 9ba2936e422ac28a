/*
 * A payload-free singleton message; its init trace runs once, on first access.
 */
package app.ui.common

import logging.Tracer

object Idle : MessageBase() {
    init {
        Tracer.enter()
    }
}
