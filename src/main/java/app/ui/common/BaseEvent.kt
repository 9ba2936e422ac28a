/*
 * Sealed base type, covariant in D, that traces each instance's creation.
 */
package app.ui.common

import logging.Tracer

sealed class BaseEvent<out D> {

    init {
        Tracer.created()
    }
}
