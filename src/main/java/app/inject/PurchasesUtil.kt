package app.inject

import javax.inject.Inject
import logging.Tracer

/** The purchase screen's helper, made by injection. */
class PurchasesUtil @Inject constructor() {
    /**
     * Runs each time injection builds a new helper; the class has no scope annotation.
     */
    init {
        Tracer.traceInit()
    }
}
