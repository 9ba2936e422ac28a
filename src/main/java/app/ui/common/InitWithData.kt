package app.ui.common

import logging.Tracer

/**
 * Event that starts a screen on the item with this id.
 */
data class InitWithData(val id: String) : BaseEvent<String>() {
    /**
     * Runs on every construction, including each copy() of this data class.
     */
    init {
        Tracer.enter()
    }
}
