package app.ui.common

import logging.Tracer.trace

/**
 * A basic sealed class for the types of messages.
 */
sealed class MessageBase {

    /**
     * Runs for every subclass instance before the subclass's own init.
     */
    init {
        trace()
    }
}
