/*
 * Relays ClassHistoryAction.UpdatePageAction values through BaseRelay on its own UnlimitedChannel,
 * bound to the given lifecycle and scope, and passes an UpdatePageAction carrying null as an extra
 * constructor argument.
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.ui.common.BaseRelay
import app.coroutines.UnlimitedChannel
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

class ClassHistoryActionMachine(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<ClassHistoryAction.UpdatePageAction>(
    lifecycle,
    coroutineScope,
    UnlimitedChannel(),
    ClassHistoryAction.UpdatePageAction(null)
) {
    init {
        Tracer.trace()
    }
}
