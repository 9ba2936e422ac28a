/*
 * Hand-wires Dagger AndroidInjector factories for the reserve flow activity, the class details
 * fragment and the reservation confirmation fragment, and publishes them in factories keyed by
 * class. Both API clients come from one Retrofit that is built lazily on first use and then shared
 * by every injection. Each fragment injection builds a FragmentGraph from the app component and
 * its activity's graph. The confirmation injection also builds the presenter through
 * ReservePresenterModule and gives the fragment a child injector for FirstTimeCheckinDialog.
 */
package app.di2

import account.profile.dialog.FirstTimeCheckinDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import app.api.MarianaApi
import app.reserve.ClassDetailsFragment
import app.reserve.ReserveEventListener
import app.reserve.ReserveConfirmationStateCallback
import app.reserve.ReserveFlowMembersInjector
import app.reserve.ReserveConfirmationFragmentMembersInjector
import app.tenant.ClassRepository
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveEvent
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.reserve.ReserveRouter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import navigation.BackHandler

/**
 * The injectors of the reserve flow: its activity, the class's details page that books it, and
 * the booking's confirmation with the first check-in dialog that it may open.
 */
class ReserveInjectors(private val app: AppComponent) {

    /**
     * Built at most once per ReserveInjectors. The interceptor gets a lambda rather than a token,
     * so the access token is read from authManager each time the interceptor invokes it, not fixed
     * when the client is built.
     */
    private val retrofit by lazy {
        RetrofitBuilderFactory.provide(app.networkModule, app.gson).backend(
            app.clientBuilder(), app.resources, AutoLoginTokenInterceptor { app.authManager.getAccessToken() }, LanguageInterceptor()
        )
    }
    private val marianaApi by lazy { retrofit.create(MarianaApi::class.java) }
    private val customerApi by lazy { retrofit.create(CustomerApi::class.java) }

    /**
     * requireActivity throws if the fragment is not attached, and the cast throws for any host
     * that is not an AppCompatActivity. Fragments must therefore be injected after attaching to
     * such an activity.
     */
    private fun screen(fragment: Fragment) = FragmentGraph(app, app.activityGraph(fragment.requireActivity() as AppCompatActivity), fragment)

    /**
     * The base activity injection runs before the flow's own members. The navigator and event
     * sender come from the same activity graph, and every injection makes a new BackHandler.
     */
    private val reserveFlowInjector = AndroidInjector.Factory<ReserveFlowActivity> { activity ->
        AndroidInjector<ReserveFlowActivity> {
            val graph = app.activityGraph(activity)
            app.injectBaseActivity(activity)
            ReserveFlowMembersInjector.injectNavigator(activity, graph.navigator)
            ReserveFlowMembersInjector.injectBackHandler(activity, BackHandler(activity))
            ReserveFlowMembersInjector.injectActivityEventSender(activity, graph.activityEventSender)
        }
    }

    private val classDetailsInjector = AndroidInjector.Factory<ClassDetailsFragment> { fragment ->
        AndroidInjector<ClassDetailsFragment> {
            val screen = screen(fragment)
            fragment.componentFactory = screen.componentViewFactory
            fragment.navigator = screen.activityGraph.navigator
            // Each injection builds its own ClassRepository, but all of them wrap the single
            // shared MarianaApi.
            fragment.classRepository = ClassRepository(marianaApi)
            fragment.customerApi = customerApi
            fragment.themePersistence = app.themePersistence
        }
    }

    /**
     * Not listed in factories; it is reached only through the child injector that the confirmation
     * fragment receives below.
     */
    private val firstTimeCheckIn = AndroidInjector.Factory<FirstTimeCheckinDialog> { dialog ->
        AndroidInjector<FirstTimeCheckinDialog> { dialog.marianaSettings = app.marianaSettings }
    }

    private val confirmationInjector = AndroidInjector.Factory<ReserveConfirmationFragment> { fragment ->
        AndroidInjector<ReserveConfirmationFragment> {
            val screen = screen(fragment)
            // Read once so that the presenter and the fragment are handed the same navigator
            // object.
            val navigator = screen.activityGraph.navigator
            // The presenter's results go to the screen, which shows each one as its state.
            val router = object : ReserveRouter, ReserveEventListener, ReserveConfirmationStateCallback by fragment {
                // Each event replaces the fragment's state, so only the latest event is kept.
                override fun onEvent(reserveEvent: ReserveEvent) {
                    fragment.state = reserveEvent
                }
            }
            // The one router object is passed twice, as the event listener and as the router.
            // screen.rowLabels fills the row selection source.
            val presenter = ReservePresenterModule(
                fragment, app.tenantPreferences, CheckInStateSourceFactory.provideCheckInState(ViewModelRelayModule(), screen.checkIns),
                app.mixpanelApiWrapper, app.widgetManager, app.preferenceHelper
            ).providePresenter(
                app.dispatcherProvider, screen.scope, app.eventAnalytics, router, app.resources, screen.activityGraph.alertManager,
                navigator, screen.activityGraph.activityEventSource, screen.rowLabels, app.themePersistence, app.accountRepository,
                marianaApi, customerApi, router
            )
            ReserveConfirmationFragmentMembersInjector.injectComponentFactory(fragment, screen.componentViewFactory)
            ReserveConfirmationFragmentMembersInjector.injectMixpanelApiWrapper(fragment, app.mixpanelApiWrapper)
            ReserveConfirmationFragmentMembersInjector.injectGeoCheckInEventSender(fragment, screen.geoCheckInEventSender)
            ReserveConfirmationFragmentMembersInjector.injectLoadingEventSender(fragment, screen.loadingEventSender)
            ReserveConfirmationFragmentMembersInjector.injectActivityEventSender(fragment, screen.activityGraph.activityEventSender)
            ReserveConfirmationFragmentMembersInjector.injectUserSettings(fragment, app.preferenceStore)
            ReserveConfirmationFragmentMembersInjector.injectRoomDatabase(fragment, app.database)
            // The class-keyed map has one entry and the string-keyed map is empty, so
            // FirstTimeCheckinDialog is the only child type this fragment can inject.
            ReserveConfirmationFragmentMembersInjector.injectChildFragmentInjector(
                fragment,
                DispatchingAndroidInjector_Factory.newInstance(
                    mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(FirstTimeCheckinDialog::class.java to Provider { firstTimeCheckIn }),
                    emptyMap()
                )
            )
            ReserveConfirmationFragmentMembersInjector.injectAppSettings(fragment, app.marianaSettings)
            // The state machine is the presenter built above.
            ReserveConfirmationFragmentMembersInjector.injectStateMachine(fragment, presenter)
            ReserveConfirmationFragmentMembersInjector.injectNavigator(fragment, navigator)
        }
    }

    /**
     * Each Provider returns the same factory object on every lookup. A fresh injector, and with it
     * fresh per-screen objects, is built for each instance injected.
     */
    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        ReserveFlowActivity::class.java to Provider { reserveFlowInjector },
        ClassDetailsFragment::class.java to Provider { classDetailsInjector },
        ReserveConfirmationFragment::class.java to Provider { confirmationInjector }
    )
}
