package app.injection

import android.content.res.Resources
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The reserve screen's view model, from its state relay and starting state.
 */
class ReserveViewModel(
    private val repository: Repository,
    private val dispatcherProvider: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val state: PresenterState,
    private val coroutineScope: CoroutineScope,
    private val resources: Resources
) {
    /**
     * Construction only traces and uses none of the six dependencies, including the starting
     * state.
     */
    init {
        Tracer.traceConstructor()
    }
}
