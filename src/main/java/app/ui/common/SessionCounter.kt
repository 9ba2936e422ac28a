/*
 * Holds a count that starts at zero; outside code can read it but not set it.
 */
package app.ui.common

import logging.Tracer

class SessionCounter {
    init {
        Tracer.enter()
    }
    var count: Int = 0
        private set
}
