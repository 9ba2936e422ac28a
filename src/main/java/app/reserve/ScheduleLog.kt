package app.reserve

import logging.Tracer

/**
 * The log that the schedule's flow steps write to.
 */
internal val navigator: Tracer
    get() = Tracer
