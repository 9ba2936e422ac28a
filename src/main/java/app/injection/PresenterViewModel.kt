package app.injection

import app.ui.common.MessageSource
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The view model of GamificationComponent, fed by the view events of its source.
 */
class PresenterViewModel(
    private val viewEvents: MessageSource<ViewEvent>,
    private val dispatcherProvider: DispatcherProvider,
    private val presenter: Presenter,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Construction only traces and reads nothing from the view event source or presenter.
     */
    init {
        Tracer.traceConstructor()
    }
}
