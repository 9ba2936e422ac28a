package app.ui.components

import app.ui.adapter.Component
import logging.Tracer

/**
 * A row with a check mark: a [label] that is either selected or not.
 */
abstract class SelectableComponent(
    override val id: String,
    val label: String,
    open val isSelected: Boolean
) : Component {
    /**
     * isSelected is open, so subclasses can supply their own value.
     */
    init {
        Tracer.traceConstructor()
    }
}
