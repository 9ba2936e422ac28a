/*
 * Holds optional terms-of-service and privacy-policy text, reporting each construction to Tracer.
 */
package com.caldano.gritty.repository.models

import logging.Tracer

data class Legal(
    val termsOfService: String?,
    val privacyPolicy: String?
) {
    init {
        Tracer.traceConstructor()
    }
}
