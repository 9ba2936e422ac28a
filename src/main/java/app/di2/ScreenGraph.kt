package app.di2

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutines.UnlimitedChannel
import app.injection.CreditCardSelectEvent
import app.injection.LineItemEventRelay
import app.injection.BookGuestEventRelayFactory
import app.injection.VariantSelectionEventRelay
import app.inject.SettingsEventRelay
import app.membership.MembershipDisplayUtil
import app.reserve.DateSelectedViewModel
import app.reserve.ReserveFilterViewModel
import app.reserve.ViewAllEventRelayFactory
import app.reserve.ScheduleAction
import app.ui.common.BaseRelay
import app.ui.common.CheckInViewModel
import app.ui.common.DisplayMetricsProviderFactory
import app.ui.common.MessageRelay
import app.ui.common.MessageSourceFactory
import app.ui.common.MessageSinkFactory
import app.ui.common.RelayProvider
import app.ui.common.ShowModeViewModel
import app.ui.common.VisibilityRelay
import app.ui.components.ClassComponentUtil
import app.ui.components.ClickActionRelay
import app.ui.components.ComponentViewFactory
import app.ui.components.SectionExpansionRelay
import app.ui.components.PerformanceExpandedEvent
import app.ui.components.PerformanceTrackingEvent
import app.injection.ScopedCoordinator
import app.ui.rows.RowLabelEventRelay
import com.caldano.gritty.ui.reserve.FilterOptionsState
import logging.Tracer

/**
 * What one activity's screens share, made once for the activity: its navigator and the relay of
 * activity events that the activity sends and its fragments receive.
 */
class ActivityGraph(val activity: AppCompatActivity) {
    /**
     * There is one navigator per ActivityGraph, and every FragmentGraph built over this graph uses
     * this instance.
     */
    val navigator = NavigatorFactory.provide(NavigationModule(activity))
    /**
     * Made from a new AppModule each time, not taken from the app component.
     */
    val alertManager = AppModule().provideSettingsStore(activity)
    /**
     * Tied to the activity's lifecycleScope, which is cancelled when the activity is destroyed,
     * not to any fragment's scope.
     */
    val activityEvents = MessageRelay(activity.lifecycleScope, activity.lifecycle)
    /**
     * Source and sink wrap the same activityEvents instance, so both ends share one relay.
     */
    val activityEventSource = MessageSourceFactory.provideMessageSource(RelayProvider(), activityEvents)
    val activityEventSender = MessageSinkFactory.provideMessageSink(RelayProvider(), activityEvents)
}

/**
 * The objects of one fragment's screen: its lifecycle and scope, the relays that its views send
 * to and its state machine receives from (one instance serves both ends), and the component
 * factory that builds its rows.
 */
class FragmentGraph(val app: AppComponent, val activityGraph: ActivityGraph, fragment: Fragment) {

    /**
     * Declared first, so the trace runs before any property below is built.
     */
    init {
        Tracer.traceInit()
    }

    private val lifecycleModule = FragmentLifecycleModule()
    private val relayModule = ViewModelRelayModule()
    /**
     * Kotlin initializes properties in declaration order, so lifecycle and scope must stay above
     * every relay that uses them.
     */
    val lifecycle = FragmentLifecycleFactory.provideLifecycleOwner(lifecycleModule, fragment)
    val scope = FragmentCoroutineScopeFactory.provide(lifecycleModule, fragment)

    /** A relay of the screen for messages that only its views send. */
    private fun <T : Any> relay() = object : BaseRelay<T>(lifecycle, scope, UnlimitedChannel()) {}

    val advertisements = AdvertisementRelayFactory.provideRepository(relayModule, scope, lifecycle)
    /**
     * The same instance is wrapped by geoCheckInEventSender below.
     */
    val checkIns = CheckInViewModel(scope, lifecycle)
    /**
     * The same instance is wrapped by loadingEventSender below.
     */
    val loading = VisibilityRelay(lifecycle, scope)
    val queue = ShowModeViewModel(scope, lifecycle)
    val classClicks = ClickActionRelay(scope, lifecycle)
    val rowLabels = RowLabelEventRelay(scope, lifecycle)
    val displayMetrics = DisplayMetricsProviderFactory.newInstance(app.context)
    val geoCheckInEventSender = CheckInStateHandlerFactory.provideCheckInStateHandler(relayModule, checkIns)
    val loadingEventSender = VisibilityHandlerFactory.provide(relayModule, loading)
    /**
     * Public because TrackingInjectors gives this same relay to the tracking state machine. The
     * component factory gets it too.
     */
    val performanceToggles = relay<PerformanceTrackingEvent>()
    val locationEvents = LocationSelectEventRelayFactory.provide(relayModule, scope, lifecycle)
    val updatePages = relay<ScheduleAction.UpdatePage>()
    /**
     * A plain channel, wrapped below in a DateSelectedViewModel that only the component factory
     * holds.
     */
    val dates = UnlimitedChannel<ScheduleAction.DateSelected>()
    val viewAlls = ViewAllEventRelayFactory.newInstance(lifecycle, scope)

    // The reservation details' rows send these (cancel, book-a-guest, add-ons taps) and its state machine
    // receives them; made before the component factory that hands them to the rows.
    val cancelEvents = ReserveFilterViewModel(lifecycle, scope)
    val addonsEvents = relay<FilterOptionsState>()
    val bookGuestEvents = BookGuestEventRelayFactory.newInstance(lifecycle, scope)

    /**
     * Must stay last because it reads nearly every property above. The PerformanceExpandedEvent
     * relay made inline here is held by no other object in this graph.
     */
    val componentViewFactory = ComponentViewFactory(
        locationEvents,
        DateSelectedViewModel(lifecycle, scope, dates),
        app.picassoWrapper,
        displayMetrics,
        updatePages,
        ClickActionHandlerFactory.provideClasses(relayModule, classClicks),
        activityGraph.navigator,
        ScopedCoordinator(lifecycle, scope),
        CreditCardSelectEvent(scope, lifecycle),
        rowLabels,
        LineItemEventRelay(scope, lifecycle),
        cancelEvents,
        bookGuestEvents,
        SettingsEventRelay(scope, lifecycle),
        ClassComponentUtil(),
        app.eventAnalytics,
        activityGraph.alertManager,
        viewAlls,
        MembershipDisplayUtil(app.resources),
        relayModule.exposeGiftCardOptionsFlow(),
        addonsEvents,
        VariantSelectionEventRelay(scope, lifecycle),
        app.themePersistence,
        performanceToggles,
        relay<PerformanceExpandedEvent>(),
        SectionExpansionRelay(scope, lifecycle),
        AdvertisementHandlerFactory.provideAdvertisementSource(relayModule, advertisements),
        app.preferenceStore,
        geoCheckInEventSender,
        loadingEventSender,
        app.mixpanelApiWrapper,
        activityGraph.activityEventSender
    )
}
