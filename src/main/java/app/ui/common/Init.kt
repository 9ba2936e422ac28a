package app.ui.common

import logging.Tracer

/**
 * Singleton event that starts a screen with no data.
 */
object Init : BaseEvent<Unit>() {
    /**
     * Runs once, when the object is first used.
     */
    init {
        Tracer.enter()
    }
}
