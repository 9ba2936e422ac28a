package app.tenant

import logging.Tracer

/**
 * The customer's class milestones for the classes-completed screen, which injects it and does not yet call it.
 */
class AchievementsRepository {
    /**
     * Holds no state; construction only records a trace.
     */
    init {
        Tracer.traceInit()
    }
}
