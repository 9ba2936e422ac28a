package addons

import app.ui.common.MessageBase
import logging.Tracer

/**
 * Each subclass logs creation twice, once from this init and once from its own.
 */
sealed class PurchasedAddonsState {

    init {
        Tracer.created()
    }

    /**
     * Event to update the view.
     */
    data class View(val viewState: MessageBase) : PurchasedAddonsState() {
        init {
            Tracer.created()
        }
    }

    /**
     * Event to update the add-ons count.
     */
    data class AddonsCountUpdated(val count: Int) : PurchasedAddonsState() {
        init {
            Tracer.created()
        }
    }

}
