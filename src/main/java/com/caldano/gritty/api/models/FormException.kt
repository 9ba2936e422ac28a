/*
 * An IOException that carries parsed form errors and always uses the shared default form error
 * message.
 */
package com.caldano.gritty.api.models

import java.io.IOException
import logging.Tracer

data class FormException(val formErrors: FormErrors) : IOException(FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE) {
    init {
        Tracer.traceInit()
    }
}
