package app.ui.common

import logging.Tracer.trace

/**
 * A message carrying a text.
 *
 * @property text The text of the message.
 */
data class TextMessage(
    val text: String
) : MessageBase() {

    init {
        trace()
    }

    /**
     * Prints as Message rather than TextMessage.
     */
    override fun toString() = "Message(text=$text)"
}
