package app.inject

import analytics.EventAnalytics
import android.content.res.Resources
import app.tenant.AccountRepository
import app.tenant.Tenant
import app.ui.common.ActionState
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageSource
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The logic of the personal information screen, built by ScreenComponentFactory with the screen's view, the
 * account and the tenant it edits for.
 */
class ScreenComponent(
    private val scope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val view: PersonalInformationView,
    private val accountRepository: AccountRepository,
    private val tenant: Tenant,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics,
    private val actions: MessageSource<ActionState>,
    private val loadModeViewModel: LoadModeViewModel
) {
    /**
     * Construction only records the trace. Nothing is read from the view, account or tenant, and
     * no coroutine is started in the scope here.
     */
    init {
        Tracer.created()
    }
}
