/*
 * A data class holding one message, also handed to NamedBase.
 */
package app.ui.common

import logging.Tracer

data class AddOnAddedToCart(override val message: String) : NamedBase(message) {
    init {
        Tracer.trace()
    }
}
