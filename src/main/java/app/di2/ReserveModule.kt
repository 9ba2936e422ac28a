/*
 * Wires the reserve screens for Dagger. Most providers return an injected fragment or ReserveArgs
 * under another type, so one object stands in for Fragment, ReserveEventListener,
 * ReserveConfirmationStateCallback or a repository. The rest build objects: reservePresenter
 * assembles app.inject.ReservePresenter on top of the repository that ReserveScreenFragment
 * provides, while provideReservePresenter builds the confirmation ReservePresenter around a
 * ReserveRepository made for the confirmation fragment's current reservation. The module caches
 * nothing, so each provider call builds its result anew.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.inject.ReserveScreenFragment
import app.reserve.BooleanStateMachine
import app.reserve.ReserveEventListener
import app.reserve.ReserveConfirmationStateCallback
import app.tenant.AccountRepository
import app.tenant.ReserveRepository
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.ui.common.AlertManager
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.common.ReservationComponentBuilder
import app.util.DispatcherProvider
import app.util.MixpanelApiWrapper
import app.util.PreferenceHelper
import app.widget.WidgetManager
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveArgs
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReservePresenter
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import app.ui.rows.RowLabelEventRelay.Event.RowSelectedEvent
import analytics.EventAnalytics
import app.api.CustomerApi
import app.api.MarianaApi
import logging.Tracer

@Module
class ReserveModule {

    init {
        Tracer.trace()
    }

    /**
     * Unscoped, so every injection gets a fresh BooleanStateMachine tied to the Lifecycle and
     * CoroutineScope the graph supplies.
     */
    @Provides
    fun provideLifecycleBinder(
        lifecycle: Lifecycle, coroutineScope: CoroutineScope
    ): BooleanStateMachine {
        Tracer.trace()
        return BooleanStateMachine(lifecycle, coroutineScope)
    }

    @Provides
    fun provideReserveFragment(
        reserveConfirmationFragment: ReserveConfirmationFragment
    ): Fragment {
        Tracer.trace()
        return reserveConfirmationFragment
    }

    /**
     * The cast is checked at runtime: if the ReserveArgs instance is not a Fragment, this provider
     * throws ClassCastException.
     */
    @Provides fun provideFragment(arg: ReserveArgs): Fragment = arg as Fragment
    /**
     * No cast is needed because ReserveArgs is a subtype of ReserveEventListener, so the args
     * object itself is handed out as the listener.
     */
    @Provides fun provideEventListener(arg: ReserveArgs): ReserveEventListener = arg
    @Provides fun reserveScreenFragment(fragment: ReserveScreenFragment): Fragment = fragment
    /**
     * This binds app.inject.ReserveRepository, which reservePresenter below consumes; it is a
     * different type from the app.tenant ReserveRepository built in provideReservePresenter.
     */
    @Provides fun reserveRepository(fragment: ReserveScreenFragment): app.inject.ReserveRepository = fragment
    /**
     * The return type is inferred as app.inject.ReservePresenter, and that is the type Dagger
     * binds; the arguments pass through in order with nothing built here.
     */
    @Provides fun reservePresenter(
        repository: app.inject.ReserveRepository, coroutineScope: CoroutineScope, accountRepository: AccountRepository,
        dispatcher: DispatcherProvider, resources: Resources, navigator: Navigator, rowLabelEventRelay: app.ui.rows.RowLabelEventRelay,
        tracker: app.inject.ReserveTracker, eventAnalytics: EventAnalytics
    ) = app.inject.ReservePresenter(repository, coroutineScope, accountRepository, dispatcher, resources, navigator, rowLabelEventRelay, tracker, eventAnalytics)

    /**
     * The fragment doubles as the ReserveConfirmationStateCallback, so presenter callbacks land on the screen
     * itself.
     */
    @Provides
    fun provideReserveStateCallback(
        reserveConfirmationFragment: ReserveConfirmationFragment
    ): ReserveConfirmationStateCallback {
        Tracer.trace()
        return reserveConfirmationFragment
    }

    @Provides
    fun provideReservePresenter(
        marianaApi: MarianaApi,
        customerApi: CustomerApi,
        reserveConfirmationFragment: ReserveConfirmationFragment,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics,
        stateCallback: ReserveConfirmationStateCallback,
        resources: Resources,
        alertManager: AlertManager,
        navigator: Navigator,
        sharedPrefsRepository: TenantPreferences,
        activityEventReceiver: MessageSource<NamedBase>,
        geoCheckInEventReceiver: @JvmSuppressWildcards MessageSource<GeoCheckInEvent>,
        rowSelectedEventReceiver: @JvmSuppressWildcards MessageSource<RowSelectedEvent>,
        themePersistence: ThemePersistence,
        mixpanelAPIWrapper: MixpanelApiWrapper,
        widgetManager: WidgetManager, preferenceHelper: PreferenceHelper
    ): ReservePresenter {
        Tracer.trace()
        // The fragment must already hold its reservation when this runs, because both the
        // presenter's item and the repository's ids are read from it.
        val reservation = reserveConfirmationFragment.reservation
        val componentBuilder = ReservationComponentBuilder(resources)
        // The !! throws NullPointerException when the reservation's scheduled class has no
        // location, so this provider fails for such reservations instead of building a repository.
        val repository = ReserveRepository(
            customerApi = customerApi,
            marianaApi = marianaApi,
            reservationId = reserveConfirmationFragment.reservation.id,
            locationId = reserveConfirmationFragment.reservation.scheduledClass.location!!.id
        )

        // Every injected argument reaches the presenter except the two APIs and the fragment,
        // which are used above to build the repository and read the reservation.
        return ReservePresenter(
            dispatcherProvider = dispatcher,
            scope = coroutineScope,
            itemToReserve = reservation,
            accountRepository = accountRepository,
            eventAnalytics = eventAnalytics,
            componentBuilder = componentBuilder,
            stateCallback = stateCallback,
            resources = resources,
            alertManager = alertManager,
            navigator = navigator,
            themePersistence = themePersistence,
            repository = repository,
            sharedPrefsRepository = sharedPrefsRepository,
            activityEventReceiver = activityEventReceiver,
            rowSelectedEventReceiver = rowSelectedEventReceiver,
            geoCheckInEventReceiver = geoCheckInEventReceiver,
            mixpanelApiWrapper = mixpanelAPIWrapper,
            widgetManager = widgetManager,
            preferenceHelper= preferenceHelper
        )
    }

}
