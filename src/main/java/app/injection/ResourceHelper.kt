package app.injection

import android.content.res.Resources
import dialog.DialogHelper
import logging.Tracer

/** Resources with the dialog helper that shows them. */
class ResourceHelper(private val resources: Resources, private val dialogHelper: DialogHelper) {
    /**
     * Construction only traces; neither the resources nor the dialog helper is used.
     */
    init {
        Tracer.traceConstructor()
    }
}
