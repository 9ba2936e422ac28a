/*
 * A payload-free singleton message; its init trace runs once, on first access.
 */
package app.ui.common

import logging.Tracer

object Dismissed : MessageBase() {
    init {
        Tracer.enter()
    }
}
