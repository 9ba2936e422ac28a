package com.caldano.gritty

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import app.di2.AppComponent
import app.lifecycle.InjectionRegistrar
import app.theme.ThemePersistence
import app.util.SentryReporter
import com.caldano.st8.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import javax.inject.Inject
import logging.Tracer

/**
 * The application: the root injector for activities and fragments, and static access to the
 * application context for code that has none.
 */
class GrittyApplication : Application(), HasAndroidInjector, Configuration.Provider {

    /** Makes the app-level objects once and injects the activities and fragments. */
    lateinit var component: AppComponent
        private set

    /** Set by the application's component; injects the activities and fragments. */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /** Set by the application's component. */
    @Inject
    lateinit var themePersistence: ThemePersistence

    fun themePersistence(): ThemePersistence = themePersistence

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /** WorkManager creates the app's workers through the component's worker factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component.workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        Tracer.trace()
        instance = this
        component = AppComponent(this)
        component.inject(this)
        InjectionRegistrar.registerCallbacks(this)
        // AlarmReceiver posts the class reminders on this channel.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("class_list", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.class_reminders)).build()
        )
        SentryReporter.installUncaughtHandler()
        SentryReporter.initIfEnabled(packageName, getString(R.string.sentry_environment), getString(R.string.sentry_dsn))
    }

    companion object {
        lateinit var instance: GrittyApplication
            private set

        @JvmName("requireInstance")
        fun getInstance(): GrittyApplication = instance

        val applicationContext: Context
            get() = instance.applicationContext

        fun applicationContext(): Context = instance.applicationContext

        val appContext: Context
            get() = instance.applicationContext

        val isRobolectric: Boolean
            get() = Build.FINGERPRINT == "robolectric"

        /** True when the Espresso test library is on the classpath, as in instrumented tests. */
        val isRunningUnderEspresso: Boolean by lazy {
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        /**
         * True in test runs, where long-running timers and animations are cut short so the tests
         * do not wait on them.
         */
        val isTestRun: Boolean
            get() = isRobolectric || isRunningUnderEspresso

        /**
         * Starts Sentry with the options in the manifest's io.sentry meta-data, so traced errors
         * are reported again.
         */
        fun enableAnalytics() {
            Tracer.trace()
            SentryAndroid.init(instance)
        }

        /** Stops Sentry; SentryReporter then keeps errors in the local trace only. */
        fun disableAnalytics() {
            Tracer.trace()
            Sentry.close()
        }
    }
}
