/*
 * Builds one injector factory per queued home dialog class and exposes them in a map keyed by that
 * class. Each factory's injector writes fields straight onto the dialog handed to create. It draws
 * app-wide objects from app, screen objects from screen.activityGraph, and uses the shared
 * queueEventSender. The argument that inject itself receives is not read. No field is set until
 * inject runs.
 */
package app.di2

import account.profile.dialog.BirthdayDialogFragment
import account.profile.dialog.FirstTimeCheckinDialog
import account.profile.dialog.YirDialog
import androidx.lifecycle.lifecycleScope
import app.prefs.TrackingSettings
import app.ui.common.MessageHandler
import app.ui.common.ShowMode
import dagger.android.AndroidInjector
import javax.inject.Provider
import tracking.TrackingInformationDialogFragment
import tracking.TrackingStateMachine

/**
 * The injectors of the dialogs that home queues, children of one HomeFragment: they share its
 * screen objects and the sender that moves its dialog queue on.
 */
class HomeDialogInjectors(app: AppComponent, screen: FragmentGraph, queueEventSender: MessageHandler<ShowMode>) {

    /**
     * This body runs at inject time, so each injection builds a new TrackingStateMachine bound to
     * that dialog's own lifecycleScope, which androidx cancels when the dialog is destroyed.
     */
    private val tracking = TrackingInformationSubcomponentBuilder.TrackingInformationSubcomponentBuilderFactory { dialog ->
        AndroidInjector<TrackingInformationDialogFragment> {
            dialog.stateMachine = TrackingStateMachine(
                TrackingInformationModule().provideTrackingInformationChannel(dialog), app.accountRepository, TrackingSettings(app.preferenceHelper), app.dispatcherProvider,
                dialog.lifecycleScope, screen.activityGraph.navigator
            )
            dialog.queueEventSender = queueEventSender
            dialog.activityEventSender = screen.activityGraph.activityEventSender
            dialog.marianaSettings = app.marianaSettings
            dialog.consentSyncer = app.tenantPreferences
            dialog.mixpanelAPIWrapper = app.mixpanelApiWrapper
        }
    }

    private val birthday = BirthdayDialogFragmentInjector.Factory { dialog ->
        AndroidInjector<BirthdayDialogFragment> {
            dialog.marianaSettings = app.marianaSettings
            dialog.queueEventSender = queueEventSender
        }
    }

    private val yearInReview = YirDialogInjector.Factory { dialog ->
        AndroidInjector<YirDialog> {
            dialog.navigator = screen.activityGraph.navigator
            dialog.sharedPrefsRepository = app.tenantPreferences
            dialog.themePersistence = app.themePersistence
            dialog.marianaSettings = app.marianaSettings
            dialog.queueEventSender = queueEventSender
            dialog.mixpanelAPIWrapper = app.mixpanelApiWrapper
        }
    }

    /**
     * This dialog only gets marianaSettings set; unlike the other three, it receives no
     * queueEventSender.
     */
    private val firstTimeCheckIn = FirstTimeCheckinDialogInjector.Builder { dialog ->
        AndroidInjector<FirstTimeCheckinDialog> { dialog.marianaSettings = app.marianaSettings }
    }

    /**
     * Each Provider returns the one factory built with this object, so repeated lookups share it.
     * A dialog class that is not a key here has no injector in this map.
     */
    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        TrackingInformationDialogFragment::class.java to Provider { tracking },
        BirthdayDialogFragment::class.java to Provider { birthday },
        YirDialog::class.java to Provider { yearInReview },
        FirstTimeCheckinDialog::class.java to Provider { firstTimeCheckIn }
    )
}
