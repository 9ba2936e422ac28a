/*
 * Holds a discount's name, amount, total text, code and automatic flag, reporting each
 * construction to Tracer.
 */
package com.caldano.gritty.repository.models

import logging.Tracer

data class Discount(
    val name: String?,
    val amount: Double?,
    val amountTotal: String?,
    val code: String?,
    val isAutomatic: Boolean
) {
    init {
        Tracer.traceConstructor()
    }
}
