/*
 * Holds a title, message, optional cancel label, and an affirm label with an optional action.
 */
package app.reserve

import logging.Tracer

data class CancelAlert(
    val title: String,
    val message: String,
    val cancelText: String?,
    val affirmAction: (() -> Unit)?,
    val affirmText: String,
) {
    init {
        Tracer.objectCreated()
    }
}
