/*
 * Hand-wires Dagger AndroidInjector factories for the schedule activity, the schedule fragment and
 * its day pages, the filter screen, the filter options list, and the single and multiple location
 * pickers, publishing six of them in factories. A lazily built MarianaApi and two repositories are
 * shared by every injection. Injecting the schedule fragment stores its filter relay in filters
 * under the host activity, and injecting the filter screen reads it back, so in each activity the
 * schedule fragment has to be injected first. Day pages are injected through a child injector made
 * per schedule fragment.
 */
package app.di2

import account.profile.dialog.ComponentScrollHelper
import account.profile.dialog.LocationSelectDialogFragment
import account.profile.dialog.LocationSelectStateMachine
import account.profile.dialog.MultiLocationSelectStateMachine
import account.profile.dialog.MultiLocationSelectDialogFragment
import analytics.ViewKey
import android.app.Activity
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.api.MarianaApi
import app.coroutines.UnlimitedChannel
import app.reserve.ClassListFragment
import app.reserve.DateSelectEventRelay
import app.reserve.FilterComponentBuilder
import app.reserve.FilterOptionsFragment
import app.reserve.FilterOptionsStateMachine
import app.reserve.LoadNextPageEventRelay
import app.reserve.RecyclerViewScrollingEventRelay
import app.reserve.ScheduleFilterEventRelay
import app.reserve.ScheduleFilterNavigation
import app.reserve.ScheduleFilterStateMachine
import app.reserve.ScheduleFragment
import app.reserve.ScheduleStateMachine
import app.reserve.ScheduledClassesStateMachine
import app.tenant.ClassRepository
import app.tenant.RegionRepository
import app.ui.common.GrittySmoothScroller
import app.ui.common.LoadModeViewModel
import app.ui.common.LocationSelectionViewModel
import app.ui.common.MessageSource
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import java.util.Date
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.util.DateChangedReceiver
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import java.util.WeakHashMap
import javax.inject.Provider
import navigation.BackHandler

/**
 * The injectors of the schedule tab (its activity, its screen, the day pages and the filter
 * screen) and of the location pickers that the schedule and the sign-up form open.
 */
class ScheduleInjectors(private val app: AppComponent) {

    /**
     * Built once on first use. Only the API created from the Retrofit is kept, not the Retrofit
     * itself, and the access token is read through the lambda whenever the interceptor calls it.
     */
    private val marianaApi by lazy {
        RetrofitBuilderFactory.provide(app.networkModule, app.gson).backend(
            app.clientBuilder(), app.resources, AutoLoginTokenInterceptor { app.authManager.getAccessToken() }, LanguageInterceptor()
        ).create(MarianaApi::class.java)
    }
    /**
     * One repository for all schedule fragments, wrapping the shared MarianaApi.
     */
    private val classRepository by lazy { ClassRepository(marianaApi) }
    /**
     * Built on app.apiClient rather than the Retrofit above, and shared by both location pickers.
     */
    private val regionRepository by lazy { RegionRepository(app.apiClient) }

    /** The filter that each schedule activity's filter screen sends and its schedule reads. */
    private val filters = WeakHashMap<Activity, ScheduleFilterEventRelay>()

    /**
     * Fails unless the fragment is attached to an AppCompatActivity; requireActivity and the cast
     * both throw otherwise.
     */
    private fun screen(fragment: Fragment) = FragmentGraph(app, app.activityGraph(fragment.requireActivity() as AppCompatActivity), fragment)

    /** A picker's views are counted as views of the screen that opened it. */
    private fun viewLogger(fragment: Fragment) = ViewEventLoggerFactory.provide(
        LoggingModule(), if (fragment.requireActivity() is CreateAccountActivity) ViewKey.SIGN_UP_VIEWED else ViewKey.SCHEDULE_VIEWED,
        app.eventAnalytics, fragment.lifecycle
    )

    internal val locationSelectInjector = AndroidInjector.Factory<LocationSelectDialogFragment> { dialog ->
        AndroidInjector<LocationSelectDialogFragment> {
            val screen = screen(dialog)
            // The same LoadModeViewModel goes to the state machine and to the dialog as its
            // refresh relay, so refreshes the dialog sends reach that state machine.
            val refresh = LoadModeViewModel(screen.lifecycle, screen.scope)
            dialog.metricsProvider = screen.displayMetrics
            dialog.componentFactory = screen.componentViewFactory
            dialog.stateMachine = LocationSelectStateMachine(regionRepository, screen.locationEvents, app.dispatcherProvider, refresh, app.eventAnalytics)
            dialog.dispatcher = app.dispatcherProvider
            dialog.regionScrollDelegate = ComponentScrollHelper()
            dialog.grittySmoothScroller = GrittySmoothScroller(dialog.requireContext())
            dialog.refreshEventRelay = refresh
            // The key depends on the host: a picker opened from CreateAccountActivity logs
            // SIGN_UP_VIEWED, and one opened from any other activity logs SCHEDULE_VIEWED.
            dialog.eventLogger = viewLogger(dialog)
        }
    }

    /**
     * Wired like the single picker with its own state machine type, minus the display metrics; its
     * logger goes to viewEventLogger.
     */
    private val multiLocationSelectInjector = AndroidInjector.Factory<MultiLocationSelectDialogFragment> { dialog ->
        AndroidInjector<MultiLocationSelectDialogFragment> {
            val screen = screen(dialog)
            val refresh = LoadModeViewModel(screen.lifecycle, screen.scope)
            dialog.componentFactory = screen.componentViewFactory
            dialog.stateMachine = MultiLocationSelectStateMachine(regionRepository, screen.locationEvents, app.dispatcherProvider, refresh, app.eventAnalytics)
            dialog.dispatcher = app.dispatcherProvider
            dialog.regionScrollDelegate = ComponentScrollHelper()
            dialog.grittySmoothScroller = GrittySmoothScroller(dialog.requireContext())
            dialog.refreshEventRelay = refresh
            dialog.viewEventLogger = viewLogger(dialog)
        }
    }

    private val scheduleActivityInjector = AndroidInjector.Factory<ScheduleActivity> { activity ->
        AndroidInjector<ScheduleActivity> {
            // injectTabActivity runs before the schedule-specific fields are set.
            app.injectTabActivity(activity)
            activity.activityEventSender = app.activityGraph(activity).activityEventSender
            activity.backHandler = BackHandler(activity)
            activity.marianaSettings = app.marianaSettings
        }
    }

    private val scheduleFragmentInjector = AndroidInjector.Factory<ScheduleFragment> { fragment ->
        AndroidInjector<ScheduleFragment> {
            val screen = screen(fragment)
            // One class list source per schedule fragment, fed to the schedule state machine and,
            // through latestClasses, to every day page.
            val classLists = ScheduledClassesStateMachine(screen.lifecycle, screen.scope, UnlimitedChannel())
            // A day's classes may come before its page is on screen, so each page starts from the latest ones.
            val latestClasses = object : MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
                // Eagerly starts collecting in the screen scope at once and replays one value. If
                // results for day A and then day B arrive before day A's page subscribes, that
                // page receives only B's pair.
                override val messages = classLists.messages.shareIn(screen.scope, SharingStarted.Eagerly, 1)
            }
            val pages = LoadNextPageEventRelay(screen.lifecycle, screen.scope)
            val scrolling = RecyclerViewScrollingEventRelay(screen.lifecycle, screen.scope)
            // Stored under the host activity, replacing any relay an earlier injection left there.
            // The weak key lets the entry go once the activity is no longer strongly reachable.
            val filter = ScheduleFilterEventRelay(screen.lifecycle, screen.scope).also { filters[fragment.requireActivity()] = it }
            // Made per schedule fragment, so its day pages share this fragment's class source,
            // page loader and scroll relay, which are the same objects the schedule state machine
            // gets.
            val dayInjector = AndroidInjector.Factory<ClassListFragment> { day ->
                AndroidInjector<ClassListFragment> {
                    day.componentFactory = screen.componentViewFactory
                    day.classListEventReceiver = latestClasses
                    day.loadNextPageEventSender = pages
                    day.scrollingEventSender = scrolling
                }
            }
            // Only ClassListFragment has a factory in this child injector; the string-keyed map is
            // empty.
            fragment.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
                mapOf(ClassListFragment::class.java to Provider { dayInjector }), emptyMap()
            )
            fragment.componentFactory = screen.componentViewFactory
            // Receives the same scrolling, pages and classLists objects as the day pages, the
            // filter relay that the filter screen looks up, and the fragment itself. The date and
            // location view models are new here and shared with nothing else.
            fragment.scheduleStateMachine = ScheduleStateMachine(
                app.dispatcherProvider, screen.activityGraph.activityEventSource, screen.classClicks, screen.updatePages,
                scrolling, screen.lifecycle, filter, screen.activityGraph.navigator, app.eventAnalytics, pages, app.resources,
                DateSelectEventRelay(screen.lifecycle, screen.scope, screen.dates), LocationSelectionViewModel(screen.lifecycle, screen.scope),
                classLists, classRepository, app.accountRepository, fragment, app.mixpanelApiWrapper, screen.scope
            )
            fragment.dateChangeEventReceiver = DateChangedReceiver(screen.lifecycle, screen.scope, app.context, UnlimitedChannel(), IntentFilter())
            fragment.navigator = screen.activityGraph.navigator
            fragment.eventAnalytics = app.eventAnalytics
            fragment.screenMetrics = screen.displayMetrics
            fragment.themePersistence = app.themePersistence
            // Always SCHEDULE_VIEWED, unlike the pickers, whose key depends on the host activity.
            fragment.viewEventLogger = ViewEventLoggerFactory.provide(LoggingModule(), ViewKey.SCHEDULE_VIEWED, app.eventAnalytics, fragment.lifecycle)
        }
    }

    private val scheduleFilterInjector = AndroidInjector.Factory<ScheduleFilterNavigation> { fragment ->
        AndroidInjector<ScheduleFilterNavigation> {
            val screen = screen(fragment)
            // getValue throws NoSuchElementException if no schedule fragment in this activity has
            // been injected. Otherwise the filter screen shares the relay held by that schedule's
            // state machine.
            fragment.stateMachine = ScheduleFilterStateMachine(
                screen.viewAlls, screen.rowLabels, screen.activityGraph.navigator, FilterComponentBuilder(),
                filters.getValue(fragment.requireActivity()), fragment, app.eventAnalytics, screen.scope
            )
            fragment.componentViewFactory = screen.componentViewFactory
            fragment.themePersistence = app.themePersistence
        }
    }

    /** The full list of one filter's options, opened from the filter screen's "view all". */
    private val filterOptionsInjector = AndroidInjector.Factory<FilterOptionsFragment> { fragment ->
        AndroidInjector<FilterOptionsFragment> {
            val screen = screen(fragment)
            fragment.themePersistence = app.themePersistence
            fragment.componentFactory = screen.componentViewFactory
            // Unlike the filter screen it takes nothing from filters, so it can be injected in an
            // activity that has no schedule fragment.
            fragment.stateMachine = FilterOptionsStateMachine(
                screen.rowLabels, screen.scope, screen.activityGraph.navigator, app.eventAnalytics, fragment, app.resources
            )
        }
    }

    /**
     * ClassListFragment is absent, because day pages are served only by each schedule fragment's
     * child injector.
     */
    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        LocationSelectDialogFragment::class.java to Provider { locationSelectInjector },
        MultiLocationSelectDialogFragment::class.java to Provider { multiLocationSelectInjector },
        ScheduleActivity::class.java to Provider { scheduleActivityInjector },
        ScheduleFragment::class.java to Provider { scheduleFragmentInjector },
        ScheduleFilterNavigation::class.java to Provider { scheduleFilterInjector },
        FilterOptionsFragment::class.java to Provider { filterOptionsInjector }
    )
}
