/*
 * A generic event carrying initial data; its equality depends on that data alone.
 */
package app.ui.common

import logging.Tracer

data class InitWith<InitialData>(
    val data: InitialData
) : BaseEvent<InitialData>() {
    init {
        Tracer.enter()
    }
}
