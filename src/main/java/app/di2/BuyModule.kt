/*
 * Wires the buy screen. The BuyFragment is exposed as the generic Fragment. provideBuyPresenter
 * builds a BuyPresenter that gets the same fragment along with the customer and Mariana API
 * clients, the location and refresh relays, the activity message source, resources and analytics.
 * Views of the screen are keyed BUY_PAGE_VIEWED.
 */
package app.di2

import analytics.EventAnalytics
import analytics.ViewKey
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import app.api.MarianaApi
import app.injection.BuyFragment
import app.injection.BuyPresenter
import app.injection.ProductRepositoryProvider
import app.tenant.AccountRepository
import app.ui.common.LoadModeViewModel
import app.ui.common.LocationSelectionViewModel
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.util.DispatcherProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

class BuyModule {

    init {
        Tracer.trace()
    }

    fun provideFragment(buyFragment: BuyFragment): Fragment {
        Tracer.trace()
        return buyFragment
    }

    /**
     * Each call creates a new presenter. All thirteen arguments pass through unchanged and in the
     * order listed, including the BuyFragment itself, so the presenter holds a direct reference to
     * the screen.
     */
    fun provideBuyPresenter(
            customerApi: CustomerApi,
            marianaApi: MarianaApi,
            locationEventRelay: LocationSelectionViewModel,
            accountRepository: AccountRepository,
            buyFragment: BuyFragment,
            dispatcher: DispatcherProvider,
            navigator: Navigator,
            refreshEventRelay: LoadModeViewModel,
            activityEventReceiver: MessageSource<NamedBase>,
            resources: Resources,
            coroutineScope: CoroutineScope,
            eventAnalytics: EventAnalytics,
            productRepositoryProvider: ProductRepositoryProvider,
    ): BuyPresenter {
        Tracer.trace()
        return BuyPresenter(
                customerApi,
                marianaApi,
                locationEventRelay,
                accountRepository,
                buyFragment,
                dispatcher,
                navigator,
                refreshEventRelay,
                activityEventReceiver,
                resources,
                coroutineScope,
                eventAnalytics,
                productRepositoryProvider,
        )
    }

    /**
     * BUY_PAGE_VIEWED is the key under which views of this screen are recorded.
     */
    fun provideViewKey(): ViewKey {
        Tracer.trace()
        return ViewKey.BUY_PAGE_VIEWED
    }
}
