/*
 * Carries six dependencies set at construction, including the confirmation fragment. On each
 * providePresenter call it combines them with the call-time ones into a ReservePresenter from a
 * new ReserveModule. ReserveInjectors builds one of these per confirmation fragment injection and
 * calls providePresenter once. ReservePresenterModuleFactory reaches it through its static
 * provideReservePresenter.
 */
package app.di2

import analytics.EventAnalytics
import android.content.res.Resources
import app.api.CustomerApi
import app.api.MarianaApi
import app.reserve.ReserveEventListener
import app.tenant.AccountRepository
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.ui.common.AlertManager
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.rows.RowLabelEventRelay.Event.RowSelectedEvent
import app.util.DispatcherProvider
import app.util.MixpanelApiWrapper
import app.util.PreferenceHelper
import app.widget.WidgetManager
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReservePresenter
import com.caldano.gritty.ui.reserve.ReserveRouter
import logging.Tracer
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the confirmation screen's presenter through ReserveModule; it holds what the presenter
 * needs beyond the factory's inputs, as NavigationModule holds its activity, and the router
 * takes the presenter's results.
 */
class ReservePresenterModule(
    private val fragment: ReserveConfirmationFragment,
    private val tenantPreferences: TenantPreferences,
    private val geoCheckInEvents: MessageSource<GeoCheckInEvent>,
    private val mixpanelApiWrapper: MixpanelApiWrapper,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: PreferenceHelper
) {
    /**
     * Runs on each construction, which in ReserveInjectors means once per confirmation fragment
     * injection.
     */
    init {
        Tracer.log()
    }

    fun providePresenter(
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
        eventListener: ReserveEventListener,
        resources: Resources,
        alertManager: AlertManager,
        navigator: Navigator,
        activityEvents: MessageSource<NamedBase>,
        rowSelectedEvents: MessageSource<RowSelectedEvent>,
        themePersistence: ThemePersistence,
        accountRepository: AccountRepository,
        marianaApi: MarianaApi,
        customerApi: CustomerApi,
        router: ReserveRouter
    ): ReservePresenter {
        Tracer.trace()
        // A new ReserveModule is made per call, so nothing carries over between presenters.
        // Arguments are passed by position in a different order from this method's parameters: the
        // two API clients first, the held fragment third, and the held values mixed in among the
        // parameters. Any change to ReserveModule's signature must be matched here.
        return ReserveModule().provideReservePresenter(
            marianaApi, customerApi, fragment, dispatcher, coroutineScope, accountRepository, eventAnalytics, router,
            resources, alertManager, navigator, tenantPreferences, activityEvents, geoCheckInEvents, rowSelectedEvents,
            themePersistence, mixpanelApiWrapper, widgetManager, preferenceHelper
        )
    }
}
