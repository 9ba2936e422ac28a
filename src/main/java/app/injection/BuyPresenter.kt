/*
 * Keeps the buy screen's thirteen collaborators as public read-only properties, fixed at
 * construction: two APIs, repositories, the BuyFragment, navigation, dispatching, scope, resources
 * and analytics. The properties named as relays are typed LocationSelectionViewModel,
 * LoadModeViewModel and MessageSource<NamedBase>.
 */
package app.injection

import analytics.EventAnalytics
import android.content.res.Resources
import app.api.CustomerApi
import app.api.MarianaApi
import app.tenant.AccountRepository
import app.ui.common.LoadModeViewModel
import app.ui.common.LocationSelectionViewModel
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.util.DispatcherProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Holds what the buy screen is built from. */
class BuyPresenter(
    val customerApi: CustomerApi,
    val marianaApi: MarianaApi,
    val locationEventRelay: LocationSelectionViewModel,
    val accountRepository: AccountRepository,
    val buyFragment: BuyFragment,
    val dispatcher: DispatcherProvider,
    val navigator: Navigator,
    val refreshEventRelay: LoadModeViewModel,
    val activityEventReceiver: MessageSource<NamedBase>,
    val resources: Resources,
    val coroutineScope: CoroutineScope,
    val eventAnalytics: EventAnalytics,
    val productRepositoryProvider: ProductRepositoryProvider,
) {
    /**
     * Runs after all thirteen properties are assigned, once per instance.
     */
    init {
        Tracer.traceInit()
    }
}
