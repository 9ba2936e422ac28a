package app.ui.components

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import com.caldano.gritty.repository.models.Advertisement

/**
 * Carries the advertisement a user tapped from the advertisement rows to the screen.
 */
class AdvertisementRelay(
    coroutineScope: CoroutineScope,
    lifecycle: Lifecycle
) : BaseRelay<Advertisement>(lifecycle, coroutineScope, UnlimitedChannel()) {

    /**
     * Scope comes first in this constructor, but BaseRelay receives the lifecycle first.
     */
    init {
        Tracer.traceConstructor()
    }
}
