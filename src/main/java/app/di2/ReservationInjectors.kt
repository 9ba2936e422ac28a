/*
 * Builds the dagger-android injector factories, keyed by class, for several screens: the
 * reservation details activity and fragment, the purchased add-ons fragment, the upcoming
 * reservations view, and the class history activity with its profile view. It also builds a set of
 * check-in dialog injectors for each screen. Each fragment injector first builds a FragmentGraph
 * from the AppComponent and the activity's graph, then sets fields from the app, that graph and
 * its activity graph. The same graph is passed to dialogs, whose map becomes the fragment's child
 * injector, so dialogs opened under a screen share its event senders. A fragment must be attached
 * to an AppCompatActivity before it is injected.
 */
package app.di2

import account.profile.dialog.FirstTimeCheckinDialog
import account.profile.dialog.GeoCheckInPermissionDialog
import account.profile.dialog.LocationPermissionDialog
import addons.PurchasedAddonsFragment
import addons.PurchasedAddonsStateMachine
import analytics.ViewKey
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.BookingApi
import app.dialogs.CheckInStateMachine
import app.dialogs.GeoCheckInDialogFragment
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.dialogs.StudioCallDialogFragment
import app.reserve.ClassHistoryStateMachine
import app.reserve.ProfileMembersInjector
import app.reserve.ProfileView
import app.reserve.ReservationDetailsActivityMembersInjector
import app.reserve.ReserveDetailsViewMembersInjector
import app.reserve.ReserveDetailsView
import app.reserve.UpcomingReservationsStateMachineFactory
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReservationDetailsStateMachine
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import navigation.BackHandler

/**
 * The injectors of a reservation's details (its activity and screen), of the check-in dialogs
 * that the screen opens, of its purchased add-ons, of the upcoming reservations list, which
 * opens the same dialogs as home does, and of the class history with the activity that hosts it.
 */
class ReservationInjectors(private val app: AppComponent) {

    /**
     * Built once, on first use by a reservation details injection, then shared by every
     * ReservationDetailsStateMachine this instance creates. The access token lambda runs when the
     * interceptor invokes it, not when the API is built.
     */
    private val bookingApi by lazy {
        RetrofitBuilderFactory.provide(app.networkModule, app.gson).backend(
            app.clientBuilder(), app.resources, AutoLoginTokenInterceptor { app.authManager.getAccessToken() }, LanguageInterceptor()
        ).create(BookingApi::class.java)
    }

    /**
     * Makes a new FragmentGraph on each call. requireActivity throws IllegalStateException if the
     * fragment is detached, and the cast throws ClassCastException if the host is not an
     * AppCompatActivity. Callers keep one result per injection so the fragment and its dialogs see
     * the same graph.
     */
    private fun screen(fragment: Fragment) = FragmentGraph(app, app.activityGraph(fragment.requireActivity() as AppCompatActivity), fragment)

    /**
     * Sets the details activity's fields from its activity graph and a new BackHandler built on
     * the activity, then runs the shared base-activity injection last.
     */
    private val activityInjector = AndroidInjector.Factory<ReservationDetailsActivity> { activity ->
        AndroidInjector<ReservationDetailsActivity> {
            val graph = app.activityGraph(activity)
            ReservationDetailsActivityMembersInjector.injectNavigator(activity, graph.navigator)
            ReservationDetailsActivityMembersInjector.injectBackHandler(activity, BackHandler(activity))
            ReservationDetailsActivityMembersInjector.injectActivityEventSender(activity, graph.activityEventSender)
            ReservationDetailsActivityMembersInjector.injectAppSettings(activity, app.marianaSettings)
            app.injectBaseActivity(activity)
        }
    }

    /** The check-in dialogs are the screen's children (home's too): they send to its relays. */
    fun dialogs(screen: FragmentGraph): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
        // Each call builds six new dialog factories bound to the given screen. The permission,
        // out-of-range and success dialogs send through that screen's geoCheckInEventSender, so
        // check-in events reach whichever screen opened them.
        val permission = GeoCheckInPermissionDialogSubcomponentBuilder.GeoCheckInPermissionDialogSubcomponentBuilderFactory { dialog ->
            AndroidInjector<GeoCheckInPermissionDialog> {
                dialog.geoCheckInEventSender = screen.geoCheckInEventSender
                dialog.mixpanelAPIWrapper = app.mixpanelApiWrapper
            }
        }
        // The location settings dialog gets only app.mixpanelApiWrapper and nothing from the
        // screen.
        val settings = LocationPermissionDialogInjector.Factory { dialog ->
            AndroidInjector<LocationPermissionDialog> { dialog.mixpanelAPIWrapper = app.mixpanelApiWrapper }
        }
        val outOfRange = AndroidInjector.Factory<GeoCheckInDialogFragment> { dialog ->
            AndroidInjector<GeoCheckInDialogFragment> {
                dialog.userSettings = app.preferenceStore
                dialog.geoCheckInEventSender = screen.geoCheckInEventSender
                dialog.loadingEventSender = screen.loadingEventSender
            }
        }
        val success = GeoCheckInSuccessDialogFragmentInjector.Builder { dialog ->
            AndroidInjector<GeoCheckInSuccessDialogFragment> {
                // Each success dialog gets its own CheckInStateMachine, with actions from a fresh
                // GeoCheckInDialogModule and the dialog. It runs in the dialog's lifecycleScope,
                // so its work is cancelled when that dialog is destroyed.
                dialog.stateMachine = CheckInStateMachine(
                    ComponentStateRendererFactory.provideActions(GeoCheckInDialogModule(), dialog), app.accountRepository, app.dispatcherProvider, dialog.lifecycleScope
                )
                dialog.componentFactory = screen.componentViewFactory
                dialog.loadingEventSender = screen.loadingEventSender
                dialog.geoCheckInEventSender = screen.geoCheckInEventSender
            }
        }
        val callStudio = StudioCallDialogFragmentInjector.Builder { dialog ->
            AndroidInjector<StudioCallDialogFragment> { dialog.loadingEventSender = screen.loadingEventSender }
        }
        val firstTime = FirstTimeCheckinDialogInjector.Builder { dialog ->
            AndroidInjector<FirstTimeCheckinDialog> { dialog.marianaSettings = app.marianaSettings }
        }
        // Keyed by dialog class. Each Provider returns the factory built above, so within one map
        // every lookup reuses the same factory and the same screen.
        return mapOf(
            GeoCheckInPermissionDialog::class.java to Provider { permission },
            LocationPermissionDialog::class.java to Provider { settings },
            GeoCheckInDialogFragment::class.java to Provider { outOfRange },
            GeoCheckInSuccessDialogFragment::class.java to Provider { success },
            StudioCallDialogFragment::class.java to Provider { callStudio },
            FirstTimeCheckinDialog::class.java to Provider { firstTime }
        )
    }

    private val fragmentInjector = ReservationDetailsSubcomponent.Builder { fragment ->
        AndroidInjector<ReservationDetailsFragment> {
            // One graph is made here and shared by the fields below, the dialog map and the state
            // machine.
            val screen = screen(fragment)
            fragment.componentFactory = screen.componentViewFactory
            fragment.navigator = screen.activityGraph.navigator
            fragment.mixpanelAPIWrapper = app.mixpanelApiWrapper
            // Logs views as RESERVATION_DETAILS_VIEWED, tied to this fragment's lifecycle.
            fragment.eventLogger = ViewEventLoggerFactory.provide(LoggingModule(), ViewKey.RESERVATION_DETAILS_VIEWED, app.eventAnalytics, fragment.lifecycle)
            fragment.geoCheckInEventSender = screen.geoCheckInEventSender
            fragment.loadingEventSender = screen.loadingEventSender
            fragment.userSettings = app.preferenceStore
            // Child fragments of the details screen are injected from this screen's dialog map;
            // the second, empty map means no injectors are keyed by class name.
            fragment.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(dialogs(screen), emptyMap())
            // The state machine runs in screen.scope, reads check-in state through a fresh
            // ViewModelRelayModule over screen.checkIns, and uses the shared bookingApi.
            fragment.stateMachine = ReservationDetailsStateMachine(
                fragment, app.accountRepository, app.resources, app.dispatcherProvider, screen.scope,
                CheckInStateSourceFactory.provideCheckInState(ViewModelRelayModule(), screen.checkIns), app.preferenceStore,
                app.tenantPreferences, screen.cancelEvents, screen.addonsEvents, screen.bookGuestEvents, bookingApi, screen.activityGraph.alertManager,
                screen.activityGraph.navigator
            )
        }
    }

    private val purchasedAddonsInjector = AndroidInjector.Factory<PurchasedAddonsFragment> { fragment ->
        AndroidInjector<PurchasedAddonsFragment> {
            val screen = screen(fragment)
            fragment.componentFactory = screen.componentViewFactory
            fragment.eventLogger = ViewEventLoggerFactory.provide(LoggingModule(), ViewKey.PURCHASED_ADDONS_VIEWED, app.eventAnalytics, fragment.lifecycle)
            // reservationId and locationId are read when the injector runs, so they must already
            // be set on the fragment at that point.
            fragment.stateMachine = PurchasedAddonsStateMachine(
                fragment.reservationId, fragment.locationId, fragment, app.accountRepository, screen.activityGraph.navigator,
                app.dispatcherProvider, screen.scope
            )
        }
    }

    private val upcomingInjector = AndroidInjector.Factory<ReserveDetailsView> { fragment ->
        AndroidInjector<ReserveDetailsView> {
            val screen = screen(fragment)
            // The upcoming list reuses the dialog builder with its own graph, so dialogs opened
            // from it feed this list's senders rather than the details screen's.
            ReserveDetailsViewMembersInjector.injectChildFragmentInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(dialogs(screen), emptyMap()))
            // The fragment itself becomes the check-in listener through CheckInListenerFactory,
            // while check-in state and loading come from this screen's graph.
            ReserveDetailsViewMembersInjector.injectUpcomingReservationsStateMachine(fragment, UpcomingReservationsStateMachineFactory.newInstance(
                app.dispatcherProvider, app.resources, app.accountRepository, CheckInListenerFactory.provideCheckInListener(ViewModelModule(), fragment),
                screen.scope, screen.activityGraph.activityEventSource, CheckInStateSourceFactory.provideCheckInState(ViewModelRelayModule(), screen.checkIns),
                screen.loading, app.mixpanelApiWrapper, app.widgetManager, app.preferenceHelper
            ))
            ReserveDetailsViewMembersInjector.injectComponentFactory(fragment, screen.componentViewFactory)
            ReserveDetailsViewMembersInjector.injectNavigator(fragment, screen.activityGraph.navigator)
            ReserveDetailsViewMembersInjector.injectEventAnalytics(fragment, app.eventAnalytics)
            ReserveDetailsViewMembersInjector.injectGeoCheckInEventSender(fragment, screen.geoCheckInEventSender)
            ReserveDetailsViewMembersInjector.injectLoadingEventSender(fragment, screen.loadingEventSender)
            ReserveDetailsViewMembersInjector.injectMixpanelApiWrapper(fragment, app.mixpanelApiWrapper)
        }
    }

    /**
     * The class history activity needs only the shared base-activity injection.
     */
    private val historyActivityInjector = AndroidInjector.Factory<ClassesCompletedActivity> { activity ->
        AndroidInjector<ClassesCompletedActivity> { app.injectBaseActivity(activity) }
    }

    private val historyInjector = AndroidInjector.Factory<ProfileView> { fragment ->
        AndroidInjector<ProfileView> {
            val screen = screen(fragment)
            // The history state machine runs in screen.scope and is given the fragment itself.
            ProfileMembersInjector.injectClassHistoryStateMachine(
                fragment, ClassHistoryStateMachine(app.dispatcherProvider, app.accountRepository, fragment, screen.scope)
            )
            ProfileMembersInjector.injectComponentViewFactory(fragment, screen.componentViewFactory)
            ProfileMembersInjector.injectEventAnalytics(fragment, app.eventAnalytics)
            ProfileMembersInjector.injectNavigator(fragment, screen.activityGraph.navigator)
        }
    }

    /**
     * Each Provider returns a factory created once with this instance, so all activities or
     * fragments of one class share a factory. Dialog factories are not listed here, because they
     * come through each screen's child injector.
     */
    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        ReservationDetailsActivity::class.java to Provider { activityInjector },
        ReservationDetailsFragment::class.java to Provider { fragmentInjector },
        PurchasedAddonsFragment::class.java to Provider { purchasedAddonsInjector },
        ReserveDetailsView::class.java to Provider { upcomingInjector },
        ClassesCompletedActivity::class.java to Provider { historyActivityInjector },
        ProfileView::class.java to Provider { historyInjector }
    )
}
