package app.di2

import account.profile.dialog.ProfileImageDialog
import agreement.AgreementArgs
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.agreement.AgreementFragment
import app.agreement.AgreementSigningFragment
import app.agreement.SharedMemory
import app.tenant.AgreementRepository
import app.ui.common.ActionState
import app.ui.common.ActivityMessage
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageHandler
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import inject.ProfileImageStateMachine
import javax.inject.Provider

/**
 * The injectors of the purchase agreement screens (the agreement and its signature) and of the
 * profile photo dialog, which the navigator of the activity they open over shows.
 */
class AccountInjectors(private val app: AppComponent) {

    private fun navigator(fragment: androidx.fragment.app.Fragment) = app.activityGraph(fragment.requireActivity() as AppCompatActivity).navigator

    private val agreement = ClassesCompletedInjector.Factory { fragment ->
        AndroidInjector<AgreementFragment> {
            fragment.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            fragment.navigator = navigator(fragment)
            fragment.eventAnalytics = app.eventAnalytics
            fragment.sharedMemory = SharedMemory()
        }
    }

    private val signing = ViewInjector.Factory { args ->
        AndroidInjector<AgreementArgs> {
            val fragment = args as AgreementSigningFragment
            val module = AgreementSigningModule()
            fragment.presenter = module.createAgreementPresenter(
                AgreementRepository(app.apiClient), module.asStateCallback(fragment), app.dispatcherProvider, fragment.lifecycleScope
            )
            fragment.sharedMemory = SharedMemory()
        }
    }

    /** The dialog's messages are shown by the activity it opens over. */
    private val profileImage = NinthInjectorBuilder.Builder { dialog ->
        AndroidInjector<ProfileImageDialog> {
            val activityGraph = app.activityGraph(dialog.requireActivity() as AppCompatActivity)
            dialog.stateMachine = ProfileImageStateMachine(
                StateRendererFactory.provideStateRenderer(StateRendererModule(), dialog), app.context, app.accountRepository,
                app.dispatcherProvider, dialog.lifecycleScope
            )
            dialog.messageEventSender = object : MessageHandler<ActionState> {
                override fun handle(message: ActionState) = activityGraph.activityEventSender.handle(ActivityMessage(message.message))
            }
            dialog.refreshEventRelay = LoadModeViewModel(dialog.lifecycle, dialog.lifecycleScope)
        }
    }

    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        AgreementFragment::class.java to Provider { agreement },
        AgreementSigningFragment::class.java to Provider { signing },
        ProfileImageDialog::class.java to Provider { profileImage }
    )
}
