/*
 * BaseRelay for Visibility messages backed by app.coroutines.UnlimitedChannel. It takes lifecycle
 * before scope, the reverse of MessageRelay's constructor.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

class VisibilityRelay(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope
) : BaseRelay<Visibility>(lifecycle, coroutineScope, app.coroutines.UnlimitedChannel()) {

    init {
        Tracer.log()
    }

}
