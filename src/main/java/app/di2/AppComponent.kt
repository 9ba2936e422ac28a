package app.di2

import analytics.EventAnalytics
import analytics.ViewKey
import android.app.Application
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import app.flags.FeatureFlagStore
import app.prefs.PreferenceStore
import app.prefs.TrackingSettings
import app.tenant.AccountRepository
import app.tenant.RegionRepository
import app.tenant.TenantPreferences
import app.tenant.TenantRepository
import app.theme.FifthTabPersistence
import app.theme.MarianaSettings
import app.ui.common.ListSingletonFactory
import app.util.PreferenceHelper
import app.widget.WidgetIconConfig
import app.widget.WidgetManager
import auth.AuthorizationServiceProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.ErrorInterceptor
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.WidgetLaunchTracker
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
    private val networkModule = NetworkModule()
    private val apiModule = ApiModule()
    private val themeModule = ThemeModule()

    val context = ContextFactory.provideContext(appModule, application)
    val resources = ResourcesProvider.provideResources(ResourcesModule(), context)
    val gson = GsonFactory.provide(dataModule)
    val dispatcherProvider = RepositoryFactory.provide(DispatcherModule())
    val picassoWrapper = StorageFactory2.provide(networkModule)
    val preferenceHelper = PreferenceHelper(context)
    val preferenceStore = PreferenceStore(preferenceHelper)
    val tenantPreferences = TenantPreferences(preferenceHelper, gson)
    val marianaSettings = MarianaSettings(resources, preferenceStore, preferenceHelper)
    val fifthTabPersistence = FifthTabPersistence(preferenceHelper, gson)
    val authManager = AuthManager(context)
    val themePersistence by lazy { ClientFactory3.provideClient(themeModule, context, gson) }
    val database by lazy { DatabaseFactory.provideDatabase(DatabaseModule(), context) }
    val mixpanelApiWrapper by lazy { ClientFactory.provideClient(ClientModule(), context, tenantPreferences, preferenceStore) }
    val featureFlagStore by lazy {
        FeatureFlagStore(ConfigCatClientFactory.provideConfigCatClient(ConfigCatModule(), resources), preferenceHelper)
    }

    private val cache by lazy { FileBoundFactory.provideFileBound(networkModule, CacheDirectoryFactory.provide(dataModule, context)) }

    /** A new builder for each API, since each one adds its own interceptors to it. */
    private fun clientBuilder() = OkHttpClientFactory.provideOkHttpClient(
        networkModule, cache, LoggingInterceptorFactory.provideLoggingInterceptor(networkModule), ErrorInterceptor(gson)
    )

    val publicApi by lazy {
        PublicApiFactory.providePublicApi(
            apiModule, RetrofitBuilderFactory.provide(networkModule, gson), clientBuilder(), LanguageInterceptor(), resources
        )
    }
    val apiClient by lazy {
        ApiClientFactory.provideApiClient(
            apiModule, RetrofitBuilderFactory.provide(networkModule, gson), clientBuilder(),
            AutoLoginTokenInterceptor { authManager.getAccessToken() }, LanguageInterceptor(), resources
        )
    }
    val tenantRepository by lazy { TenantRepository(publicApi, themePersistence) }

    val workerFactory by lazy {
        WorkManagerFactory.provide(
            WorkerFactoryModule(),
            FeatureFlagWorker.Factory(featureFlagStore),
            ClassNotificationWorker.Factory(),
            WidgetAutoUpdateWorker.Factory(WidgetManager(WidgetIconConfig(themePersistence))),
            database
        )
    }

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

    // Sign-in (WelcomeActivity) and sign-up (CreateAccountActivity).
    private val authorizationServiceProvider = AuthorizationServiceProvider(context)
    private val widgetLaunchTracker = WidgetLaunchTracker(context)
    private val eventAnalytics by lazy { EventAnalytics(context, TrackingSettings(preferenceHelper)) }

    private val welcomeActivityInjector = WelcomeSubcomponent.Builder { activity ->
        AndroidInjector<WelcomeActivity> {
            activity.geoCheckInEventSender = widgetLaunchTracker
            activity.eventLogger = preferenceHelper
            activity.authorizationServiceProvider = authorizationServiceProvider
            activity.authManager = authManager
            activity.visibilityProxy = ListSingletonFactory.newInstance()
            activity.picassoWrapper = picassoWrapper
            activity.themePersistence = themePersistence
            activity.sharedPrefsRepository = tenantPreferences
        }
    }

    /** The location dialog that the form opens is not joined yet, so the form's injector binds no fragments. */
    private val createAccountActivityInjector = CreateAccountInjector.Factory { activity ->
        AndroidInjector<CreateAccountActivity> {
            activity.geoCheckInEventSender = widgetLaunchTracker
            activity.eventLogger = preferenceHelper
            activity.navigator = NavigatorFactory.provide(NavigationModule(activity))
            activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            activity.createAccountViewModel = CreateAccountViewModel(
                activity, apiClient, AccountRepository(apiClient), RegionRepository(apiClient), resources,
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
    private val injectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        LaunchActivity::class.java to Provider { launchActivityInjector },
        WelcomeActivity::class.java to Provider { welcomeActivityInjector },
        CreateAccountActivity::class.java to Provider { createAccountActivityInjector }
    )

    val androidInjector: DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap())

    fun inject(application: GrittyApplication) {
        Tracer.trace()
        application.dispatchingAndroidInjector = androidInjector
        application.themePersistence = themePersistence
    }
}
