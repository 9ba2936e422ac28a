package addons

import app.ui.common.BaseEvent
import logging.Tracer

/** What the purchased add-ons screen asks of its state machine. */
sealed class PurchasedAddonsAction {

    /**
     * Runs for each View instance, and once for BuyAnother when that object is first accessed.
     */
    init {
        Tracer.created()
    }

    /** A view event, such as Init when the screen starts; [isHistory] is set for a past class. */
    data class View(val event: BaseEvent<Unit>, val isHistory: Boolean) : PurchasedAddonsAction()

    /** The purchase another add-on button was tapped. */
    object BuyAnother : PurchasedAddonsAction()
}
