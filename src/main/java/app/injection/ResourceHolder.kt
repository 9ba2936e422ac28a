package app.injection

import android.content.res.Resources
import logging.Tracer

/** Holds the resources it was built with. */
class ResourceHolder(private val resources: Resources) {
    /**
     * Construction only traces; the resources are only held.
     */
    init {
        Tracer.traceConstructor()
    }
}
