/*
 * Stores the nine dependencies of the reserve screen's presenter as private values fixed at
 * construction; ReserveScreenFragment can fill the repository slot because it implements
 * ReserveRepository.
 */
package app.inject

import analytics.EventAnalytics
import android.content.res.Resources
import app.tenant.AccountRepository
import app.ui.rows.RowLabelEventRelay
import app.util.DispatcherProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** The presenter of the reserve screen (ReserveScreenFragment), from what ReserveModule hands it. */
class ReservePresenter(
    private val repository: ReserveRepository,
    private val coroutineScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val navigator: Navigator,
    private val rowLabelEventRelay: RowLabelEventRelay,
    private val tracker: ReserveTracker,
    private val eventAnalytics: EventAnalytics
) {
    /**
     * Kotlin assigns every constructor property before this block, so the trace call runs only on
     * a fully set object.
     */
    init {
        Tracer.traceConstructor()
    }
}
