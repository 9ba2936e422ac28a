/*
 * Empty singleton whose init traces once, on first access to Completion.
 */
package com.caldano.gritty.repository.models

import logging.Tracer

object Completion {

    init {
        Tracer.trace()
    }

}
