/*
 * Gives the first instructor's name for display, or null when the list is empty.
 */
@file:JvmName("InstructorKt")

package com.caldano.gritty.repository.models

import logging.Tracer

fun List<Instructor>.toNamesDisplayString(): String? {
    Tracer.traceCall()
    return  if (isEmpty()) {
        null
    } else this.first().name
}
