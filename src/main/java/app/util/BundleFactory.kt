/*
 * Creates a new empty Android Bundle, tracing the call first.
 */
package app.util

import android.os.Bundle
import logging.Tracer

internal fun create(): Bundle {
    Tracer.debug()
    return Bundle()
}
