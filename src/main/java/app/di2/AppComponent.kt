/*
 * Builds the app's object graph at construction: modules first, then eager values such as context,
 * resources, preferences and auth, while heavier ones like the database, API clients,
 * repositories, analytics, feature flags and workers are lazy and made on first read. Activities
 * and fragments are wired by AndroidInjector factories gathered in injectorFactories, which
 * androidInjector dispatches by class, and inject gives that injector to the application.
 * Per-activity objects live in ActivityGraph instances keyed weakly by activity, and each home
 * fragment gets its own FragmentGraph and child injector. Property order matters because Kotlin
 * runs initializers top to bottom.
 */
package app.di2

import android.app.Activity
import android.app.Application
import analytics.EventAnalytics
import androidx.appcompat.app.AppCompatActivity
import app.home.state.HomeFragment
import app.home.state.HomeStateMachine
import app.prefs.TrackingSettings
import app.tenant.AccountRepository
import app.tenant.IntegrationRepository
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.BaseTabActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.TabNavigationActivity
import com.caldano.gritty.ui.navigation.WidgetLaunchTracker
import java.util.WeakHashMap
import survey.CustomerSurveyFragment
import navigation.BackHandler
import analytics.ViewKey
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.flags.FeatureFlagStore
import app.prefs.PreferenceStore
import app.tenant.RegionRepository
import app.tenant.TenantPreferences
import app.tenant.TenantRepository
import app.theme.FifthTabPersistence
import app.theme.MarianaSettings
import app.ui.common.SessionCounterFactory
import app.util.PreferenceHelper
import app.ui.common.QuestionSinkFactory
import app.ui.common.RelayProvider
import app.ui.common.QuestionSourceFactory
import app.widget.WidgetIconConfig
import app.widget.WidgetManager
import auth.AuthorizationServiceProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import com.caldano.gritty.workmanager.ClassNotificationWorker
import com.caldano.gritty.workmanager.FeatureFlagWorker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import logging.Tracer
import viewmodel.CreateAccountViewModel

/**
 * The application's component, written by hand in place of the generated one: it makes each
 * app-level object once through its module and factory, and injects the activities and
 * fragments whose injector factories it binds.
 */
class AppComponent(application: Application) {

    init {
        Tracer.traceInit()
    }

    private val appModule = AppModule()
    private val dataModule = DataModule()
    internal val networkModule = NetworkModule()
    private val apiModule = ApiModule()
    private val themeModule = ThemeModule()

    /**
     * context is made first because resources, the preference stores, authManager and the lazy
     * values below all read it.
     */
    val context = ContextFactory.provideContext(appModule, application)
    val resources = ResourcesProvider.provideResources(ResourcesModule(), context)
    val gson = GsonFactory.provide(dataModule)
    val dispatcherProvider = DispatcherProviderFactory.provide(DispatcherModule())
    val picassoWrapper = PicassoWrapperFactory.provide(networkModule)
    /**
     * One PreferenceHelper instance is shared by preferenceStore, tenantPreferences,
     * marianaSettings, fifthTabPersistence and several injected activities.
     */
    val preferenceHelper = PreferenceHelper(context)
    val preferenceStore = PreferenceStore(preferenceHelper)
    val tenantPreferences = TenantPreferences(preferenceHelper, gson)
    val marianaSettings = MarianaSettings(resources, preferenceStore, preferenceHelper)
    val fifthTabPersistence = FifthTabPersistence(preferenceHelper, gson)
    val authManager = AuthManager(context)
    /**
     * The lazy values are built on first read; Kotlin's default lazy is synchronized, so
     * concurrent first reads still create one instance.
     */
    val themePersistence by lazy { ThemePersistenceFactory.provideClient(themeModule, context, gson) }
    val database by lazy { DatabaseFactory.provideDatabase(DatabaseModule(), context) }
    val mixpanelApiWrapper by lazy { MixpanelApiWrapperFactory.provideClient(ClientModule(), context, tenantPreferences, preferenceStore) }
    val featureFlagStore by lazy {
        FeatureFlagStore(ConfigCatClientFactory.provideConfigCatClient(ConfigCatModule(), resources), preferenceHelper)
    }

    /**
     * One cache, built on the first clientBuilder call, is passed to every OkHttpClient builder,
     * so publicApi, apiClient and apiService share it.
     */
    private val cache by lazy { HttpCacheFactory.provideFileBound(networkModule, CacheDirectoryFactory.provide(dataModule, context)) }

    /** A new builder for each API, since each one adds its own interceptors to it. */
    internal fun clientBuilder() = OkHttpClientFactory.provideOkHttpClient(
        networkModule, cache, LoggingInterceptorFactory.provideLoggingInterceptor(networkModule), ErrorInterceptor(gson)
    )

    /**
     * publicApi gets only the LanguageInterceptor; each of the three APIs calls
     * RetrofitBuilderFactory and clientBuilder separately, so the interceptors one adds are not
     * given to another's builder.
     */
    val publicApi by lazy {
        PublicApiFactory.providePublicApi(
            apiModule, RetrofitBuilderFactory.provide(networkModule, gson), clientBuilder(), LanguageInterceptor(), resources
        )
    }
    /**
     * The lambda calls authManager.getAccessToken() only when the interceptor invokes it, so the
     * token is read then rather than captured when the client is built.
     */
    val apiClient by lazy {
        ApiClientFactory.provideApiClient(
            apiModule, RetrofitBuilderFactory.provide(networkModule, gson), clientBuilder(),
            AutoLoginTokenInterceptor { authManager.getAccessToken() }, LanguageInterceptor(), resources
        )
    }
    val apiService by lazy {
        ApiServiceFactory.provide(
            networkModule, RetrofitBuilderFactory.provide(networkModule, gson), clientBuilder(),
            AutoLoginTokenInterceptor { authManager.getAccessToken() }, LanguageInterceptor(), resources
        )
    }
    /**
     * First reads cascade: accountRepository builds apiClient, which calls clientBuilder and so
     * builds the shared cache; tenantRepository builds publicApi and themePersistence.
     */
    val tenantRepository by lazy { TenantRepository(publicApi, themePersistence) }
    val accountRepository by lazy { AccountRepository(apiClient) }
    val integrationRepository by lazy { IntegrationRepository(apiService) }
    val eventAnalytics by lazy { EventAnalytics(context, TrackingSettings(preferenceHelper)) }
    val widgetManager by lazy { WidgetManager(WidgetIconConfig(themePersistence)) }

    /**
     * Reading workerFactory builds featureFlagStore, accountRepository with apiClient,
     * widgetManager with themePersistence, and database, if none of them exists yet.
     */
    val workerFactory by lazy {
        WorkManagerFactory.provide(
            WorkerFactoryModule(),
            FeatureFlagWorker.Factory(featureFlagStore, tenantPreferences),
            ClassNotificationWorker.Factory(accountRepository, resources),
            WidgetAutoUpdateWorker.Factory(widgetManager),
            database
        )
    }

    /**
     * Each injection reads mixpanelApiWrapper and database, so injecting a LaunchActivity creates
     * them if nothing has read them before.
     */
    private val launchActivityInjector = LaunchActivitySubcomponent.Factory { activity ->
        AndroidInjector<LaunchActivity> {
            activity.tenantRepository = tenantRepository
            activity.dispatcher = dispatcherProvider
            activity.picassoWrapper = picassoWrapper
            activity.marianaSettings = marianaSettings
            activity.preferenceHelper = preferenceHelper
            activity.mixpanelAPIWrapper = mixpanelApiWrapper
            activity.roomDatabase = database
            activity.fifthTabPersistence = fifthTabPersistence
            activity.sharedPrefsRepository = tenantPreferences
        }
    }

    /** Each living activity's shared screen objects, made when the activity is injected. */
    private val activityGraphs = WeakHashMap<Activity, ActivityGraph>()

    /**
     * getOrPut builds an ActivityGraph on the first call for an activity and returns that one
     * afterwards, so the activity and its home fragment share one navigator; WeakHashMap holds the
     * activity weakly, so the entry can be dropped once the activity is otherwise unreachable.
     */
    internal fun activityGraph(activity: AppCompatActivity) = activityGraphs.getOrPut(activity) { ActivityGraph(activity) }

    /** The members that every activity gets. */
    internal fun injectBaseActivity(activity: BaseActivity) {
        // widgetLaunchTracker is declared further down, so this must run after construction
        // finishes; from an earlier initializer it would read null.
        activity.widgetLaunchTracker = widgetLaunchTracker
        activity.preferenceHelper = preferenceHelper
    }

    internal fun injectTabActivity(activity: TabNavigationActivity) {
        val graph = activityGraph(activity)
        activity.navigator = graph.navigator
        activity.sharedPreferencesProvider = preferenceHelper
        activity.analyticsTracker = widgetLaunchTracker
        activity.authState = authManager
    }

    private val homeActivityInjector = AndroidInjector.Factory<HomeActivity> { activity ->
        AndroidInjector<HomeActivity> {
            // injectTabActivity runs first and creates the activity graph that the next line
            // reuses; a new BackHandler is made on every injection.
            injectTabActivity(activity)
            activity.activityEventSender = activityGraph(activity).activityEventSender
            activity.backHandler = BackHandler(activity)
        }
    }

    /**
     * Lazy, so it is first built when injectorFactories below reads it; that one instance then
     * also supplies each home fragment's dialog injectors.
     */
    private val reservationInjectors by lazy { ReservationInjectors(this) }

    private val homeFragmentInjector = HomeInjector.Factory { fragment ->
        AndroidInjector<HomeFragment> {
            // A new FragmentGraph per injection, tied to the shared activity graph;
            // requireActivity throws IllegalStateException if the fragment is not attached, and
            // the cast throws ClassCastException if its activity is not an AppCompatActivity.
            val screen = FragmentGraph(this, activityGraph(fragment.requireActivity() as AppCompatActivity), fragment)
            // One queueEventSender on screen.queue is shared by the survey injector, the home
            // dialog injectors and the fragment, while the state machine reads the same queue
            // through a QuestionSource.
            val queueEventSender = QuestionSinkFactory.provideQuestionSink(RelayProvider(), screen.queue)
            val surveyInjector = AndroidInjector.Factory<CustomerSurveyFragment> { survey ->
                AndroidInjector<CustomerSurveyFragment> { survey.queueEventSender = queueEventSender }
            }
            // Kotlin's map plus keeps the right-hand value on a duplicate key, so if
            // HomeDialogInjectors binds a class also bound earlier, its factory wins.
            fragment.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
                mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(CustomerSurveyFragment::class.java to Provider { surveyInjector }) +
                    reservationInjectors.dialogs(screen) + HomeDialogInjectors(this, screen, queueEventSender).factories, emptyMap()
            )
            fragment.navigator = screen.activityGraph.navigator
            // The HomeModule and ViewModelRelayModule are fresh per injection, and the state
            // machine takes the activity-level event source but this screen's scope, check-ins,
            // loading and queue.
            fragment.homeStateMachine = HomeStateMachine(
                screen.activityGraph.activityEventSource,
                CheckInActionHandlerFactory.provideCheckInActionHandler(HomeModule(), fragment),
                dispatcherProvider, resources, accountRepository, integrationRepository, screen.scope, marianaSettings,
                CheckInStateSourceFactory.provideCheckInState(ViewModelRelayModule(), screen.checkIns),
                screen.loading, preferenceHelper, QuestionSourceFactory.provideQuestionSource(RelayProvider(), screen.queue),
                mixpanelApiWrapper, featureFlagStore, widgetManager, database, tenantPreferences, themePersistence, gson
            )
            fragment.viewModel = tenantPreferences
            fragment.componentFactory = screen.componentViewFactory
            fragment.marianaSettings = marianaSettings
            fragment.advertisementClickEventReceiver = AdvertisementFlowFactory.provideAdvertisementFlow(ViewModelRelayModule(), screen.advertisements)
            fragment.geoCheckInEventSender = screen.geoCheckInEventSender
            fragment.loadingEventSender = screen.loadingEventSender
            fragment.themePersistence = themePersistence
            fragment.queueEventSender = queueEventSender
            fragment.mixpanelAPIWrapper = mixpanelApiWrapper
            fragment.fifthTabPersistence = fifthTabPersistence
        }
    }

    // Sign-in (WelcomeActivity) and sign-up (CreateAccountActivity).
    internal val authorizationServiceProvider = AuthorizationServiceProvider(context)
    /**
     * Declared after the injectors that read it; that works only because their lambdas read it
     * when an injection runs, not while this component is being built.
     */
    internal val widgetLaunchTracker = WidgetLaunchTracker(context)

    private val welcomeActivityInjector = WelcomeSubcomponent.Builder { activity ->
        AndroidInjector<WelcomeActivity> {
            activity.widgetLaunchTracker = widgetLaunchTracker
            activity.preferenceHelper = preferenceHelper
            activity.authorizationServiceProvider = authorizationServiceProvider
            activity.authManager = authManager
            activity.visibilityProxy = SessionCounterFactory.newInstance()
            activity.picassoWrapper = picassoWrapper
            activity.themePersistence = themePersistence
            activity.sharedPrefsRepository = tenantPreferences
        }
    }

    /** The form's location dialog is injected as the app injects it. */
    private val createAccountActivityInjector = CreateAccountInjector.Factory { activity ->
        AndroidInjector<CreateAccountActivity> {
            activity.widgetLaunchTracker = widgetLaunchTracker
            activity.preferenceHelper = preferenceHelper
            activity.navigator = activityGraph(activity).navigator
            // androidInjector is declared below; the lambda reads it at injection time, so the
            // activity's fragments resolve through this same map.
            activity.fragmentInjector = androidInjector
            // A new view model per injection; activity.lifecycleScope is cancelled when the
            // activity is destroyed, so work launched in it ends with the activity.
            activity.createAccountViewModel = CreateAccountViewModel(
                activity, apiClient, accountRepository, RegionRepository(apiClient), resources,
                dispatcherProvider, activity.lifecycleScope
            )
            activity.themePersistence = themePersistence
            activity.eventAnalytics = eventAnalytics
            activity.featureFlagManager = featureFlagStore
            activity.viewEventLogger =
                ViewEventLoggerFactory.provide(LoggingModule(), ViewKey.SIGN_UP_VIEWED, eventAnalytics, activity.lifecycle)
        }
    }

    /** The injector factory of each activity and fragment class that this component injects. */
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        LaunchActivity::class.java to Provider { launchActivityInjector },
        HomeActivity::class.java to Provider { homeActivityInjector },
        HomeFragment::class.java to Provider { homeFragmentInjector },
        WelcomeActivity::class.java to Provider { welcomeActivityInjector },
        CreateAccountActivity::class.java to Provider { createAccountActivityInjector }
    ) + WidgetInjectors(this).factories + TrackingInjectors(this).factories + ScheduleInjectors(this).factories + ReserveInjectors(this).factories + reservationInjectors.factories + AccountInjectors(this).factories

    /**
     * DispatchingAndroidInjector looks up each object's class in injectorFactories; inject throws
     * IllegalArgumentException for a class with no entry, and the empty second map means no
     * string-keyed bindings.
     */
    val androidInjector: DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

    fun inject(application: GrittyApplication) {
        Tracer.trace()
        // Hands the application this component's dispatcher, so its activity and fragment
        // injection goes through injectorFactories; reading themePersistence on the next line
        // builds it if nothing has yet.
        application.dispatchingAndroidInjector = androidInjector
        application.themePersistence = themePersistence
    }
}
