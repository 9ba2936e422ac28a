@file:JvmName("MandatoryAppVersion")

package com.caldano.gritty.repository.models

import logging.Tracer

/**
 * True when the app's version is lower than the mandatory one. Versions are compared part by
 * part as numbers, a missing or non-numeric part counting as 0: "1.35.0" is lower than "1.36" and
 * "1.100.0", and equal to "1.35".
 */
fun shouldShowMandatoryAppVersion(mandatoryAppVersion: String, currentAppVersion: String): Boolean {
    Tracer.traceCall { "mandatory=$mandatoryAppVersion, current=$currentAppVersion" }
    // A part that is not a number becomes 0, so "1.2.0-beta" compares equal to "1.2".
    val mandatory = mandatoryAppVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val current = currentAppVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(mandatory.size, current.size)) {
        val required = mandatory.getOrElse(i) { 0 }
        val installed = current.getOrElse(i) { 0 }
        // The first differing part decides, so 1.36.0 is higher than 1.35.9.
        if (required != installed) return installed < required
    }
    // Equal versions do not require an update.
    return false
}
