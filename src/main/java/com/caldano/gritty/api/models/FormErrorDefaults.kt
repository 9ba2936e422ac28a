/*
 * Holds the shared fallback message for form errors, created once on first access of this object.
 */
package com.caldano.gritty.api.models

import messages.ErrorMessages
import logging.Tracer

object FormErrorDefaults {
    init {
        Tracer.traceInit()
    }

    /**
     * This runs after the init trace, because initializers run in declaration order; FormException
     * uses it as its message.
     */
    val DEFAULT_FORM_ERROR_MESSAGE: String = ErrorMessages.genericError()
}
