/*
 * Typed relay of LoadNextPageEvent values that hands its lifecycle and scope to BaseRelay together
 * with a new UnlimitedChannel and a starting LoadNextPageEvent(0, Int.MAX_VALUE).
 */
package app.reserve

import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import logging.Tracer
import logging.Tracer.logCreation
import app.ui.common.BaseRelay
import kotlinx.coroutines.CoroutineScope

class ClassListController(lifecycle: Lifecycle, coroutineScope: CoroutineScope) : BaseRelay<LoadNextPageEvent>(lifecycle, coroutineScope, UnlimitedChannel(), LoadNextPageEvent(0, Int.MAX_VALUE)) {
    init {
        Tracer.logCreation()
    }
}
