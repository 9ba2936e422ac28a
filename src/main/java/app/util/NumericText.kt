/*
 * Removes every character except digits, commas and periods, e.g. "$1,234.50" becomes "1,234.50".
 */
package app.util

import logging.Tracer

fun String.stripNonNumeric(): String {
    Tracer.debug()
    return replace("[^0-9,.]".toRegex(), "")
}
