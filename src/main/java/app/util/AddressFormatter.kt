/*
 * Joins address lines into one string, each line followed by a newline, so a null or empty list
 * yields an empty string.
 */
package app.util

import logging.Tracer

class AddressFormatter {
    companion object {
        @Suppress("NestedBlockDepth")
        fun toMultilineString(address: List<String>?): String {
            Tracer.debug()

            val builder = StringBuilder("")

            if (!address.isNullOrEmpty()) {
                address.forEach {
                    // Example: ["1 Main St", "Springfield"] gives "1 Main St\nSpringfield\n",
                    // keeping a trailing newline after the last line.
                    builder.append(it).append('\n')
                }
            }

            Tracer.verbose { "multiline address: $builder" }
            return builder.toString()
        }
    }
}
