package app.di2

import app.inject.Session
import app.inject.SessionConfig
import logging.Tracer

class SessionModule {

    init {
        Tracer.log()
    }

    /** The about fragment itself receives the states of its view model. */
    fun session(config: SessionConfig): Session {
        Tracer.trace()
        // The config itself is returned as the Session. No new object is made.
        return config
    }
}
