/*
 * Declares four length levels, ordered from SHORT to FULL by ordinal.
 */
package app.util

internal enum class FormatLength {
    SHORT,
    MEDIUM,
    LONG,
    FULL,
}
