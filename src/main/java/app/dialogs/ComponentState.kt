/*
 * Closed set of component states: a message to display, an error text, or a build request carrying
 * an optional Spot and add-on text; each logs when constructed.
 */
package app.dialogs

import app.ui.common.MessageBase
import com.caldano.gritty.repository.models.Spot
import logging.Tracer

sealed class ComponentState {
    data class ViewState(val viewState: MessageBase) : ComponentState() {
        init {
            Tracer.construct()
        }
    }

    data class ErrorState(val msg: String) : ComponentState() {
        init {
            Tracer.construct()
        }
    }

    data class BuildComponents(val spot: Spot? = null, val addOnsText: String = "") : ComponentState() {
        init {
            Tracer.construct()
        }
    }
}
