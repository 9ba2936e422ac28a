package app.ui.common

import logging.Tracer

/**
 * The add-ons purchase flow has succeeded.
 */
data class AddonsFlowSucceeded(override val message: String) : NamedBase(message) {
    init {
        // Runs once per instance, including each copy made through the data class copy.
        Tracer.trace()
    }
}
