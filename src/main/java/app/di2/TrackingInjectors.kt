/*
 * Supplies the injector for TrackingSettingsFragment, keyed by its class in factories. Each
 * injection builds a FragmentGraph for the fragment and its activity. It then fills the fragment's
 * fields from that graph and from the app component.
 */
package app.di2

import androidx.appcompat.app.AppCompatActivity
import app.prefs.TrackingSettings
import dagger.android.AndroidInjector
import javax.inject.Provider
import tracking.TrackingSettingsFragment
import tracking.TrackingSettingsStateMachine

/** The injector of the tracking (cookie) settings, which the tracking prompt opens over its activity. */
class TrackingInjectors(app: AppComponent) {

    private val settings = AndroidInjector.Factory<TrackingSettingsFragment> { fragment ->
        AndroidInjector<TrackingSettingsFragment> {
            // requireActivity and the cast both throw unless the fragment is attached to an
            // AppCompatActivity.
            val screen = FragmentGraph(app, app.activityGraph(fragment.requireActivity() as AppCompatActivity), fragment)
            // This is set before the state machine, which is handed this same TrackingSettings
            // through fragment.trackingSettings.
            fragment.trackingSettings = TrackingSettings(app.preferenceHelper)
            // The machine shares the performanceToggles relay that the screen's component factory
            // was built with.
            fragment.stateMachine = TrackingSettingsStateMachine(
                screen.scope, app.dispatcherProvider, fragment, app.accountRepository, app.resources, fragment.trackingSettings,
                app.eventAnalytics, screen.activityGraph.activityEventSender, app.marianaSettings, app.tenantPreferences,
                screen.performanceToggles, app.mixpanelApiWrapper
            )
            fragment.componentFactory = screen.componentViewFactory
            fragment.activityEventSender = screen.activityGraph.activityEventSender
            fragment.navigator = screen.activityGraph.navigator
        }
    }

    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        TrackingSettingsFragment::class.java to Provider { settings }
    )
}
