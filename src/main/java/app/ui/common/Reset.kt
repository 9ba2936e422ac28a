/*
 * A singleton event with a Unit payload type and no data.
 */
package app.ui.common

import logging.Tracer

object Reset : BaseEvent<Unit>() {
    init {
        Tracer.enter()
    }
}
