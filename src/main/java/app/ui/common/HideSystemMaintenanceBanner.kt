/*
 * A data-class message holding one text, which is also passed to NamedBase.
 */
package app.ui.common

import logging.Tracer

data class HideSystemMaintenanceBanner(
    override val message: String
) : NamedBase(message) {
    init {
        Tracer.enter()
    }
}
